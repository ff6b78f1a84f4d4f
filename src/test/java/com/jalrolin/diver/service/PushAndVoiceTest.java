/*
 * Checks how push broadcasts turn into bus events, speech and the notification screen, and how the
 * speaking service orders and drops texts. `startVoice()` builds the speaking service and makes
 * its engine ready, `deliver()` hands the app's start-service requests to it by hand, and `push()`
 * sends a broadcast and then runs both steps. The test subscribes itself to the default bus and
 * records each event in `events`, so it must be registered before pushes and unregistered
 * afterwards.
 */
package com.jalrolin.diver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.example.VoicePriority;
import com.example.partvoice.service.TextToVoiceServiceCar;
import com.example.partvoice.utils.VoiceUtils;
import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.eventBus.OrderDetailChange;
import com.jalrolin.diver.bean.eventBus.RealNameApproveResult;
import com.jalrolin.diver.mine.activity.NotifyDetailActivity;
import com.jalrolin.diver.mine.activity.SettingActivity;
import com.jalrolin.diver.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Push messages and speech. */
public class PushAndVoiceTest extends AppTestBase {
    /**
     * Each entry is the event's simple class name, followed by the order id or the pass flag for
     * the two event types that carry one.
     */
    private final List<String> events = new ArrayList<>();
    private TextToVoiceServiceCar voice;
    private ShadowTextToSpeech tts;

    /**
     * Subscribing to `Object` makes the test receive every event posted on the bus while it is
     * registered.
     */
    @Subscribe
    public void on(Object event) {
        events.add(event.getClass().getSimpleName()
                + (event instanceof OrderDetailChange ? " " + ((OrderDetailChange) event).demindId : "")
                + (event instanceof RealNameApproveResult ? " " + ((RealNameApproveResult) event).isPass() : ""));
    }

    @Test
    public void pushMessagesBecomeEventsSpeechAndTheOpenedNotificationScreen() {
        login("13800000002", "newbie123");
        VoiceUtils.open();
        startVoice();
        EventBus.getDefault().register(this);
        try {
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA,
                    "{\"htmlName\":\"manager_inviteVehicle\",\"demindId\":\"D3001\",\"needSpeech\":\"1\",\"speech\":\"王经理邀请您接单\"}");
            // One invite message yields three events in this order, and its text is spoken because
            // `needSpeech` is 1.
            assertEquals("[OrderChange, OrderDetailChange D3001, ManagerRefresh]", events.toString());
            assertEquals("[王经理邀请您接单]", tts.getSpokenTextList().toString());
            events.clear();
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"htmlName\":\"realName_passed_V\"}");
            assertEquals("[RealNameApproveResult true]", events.toString());
            // A pass message also changes the stored user's certification state to P.
            assertEquals("P", UserUtils.getInstance().getUser().getCertState());
            events.clear();
            // Text that isn't JSON, and an unknown page name with speech off, must both be
            // dropped: no events, and the spoken count stays at 1.
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, "not json");
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"htmlName\":\"manager_unknown\",\"needSpeech\":\"0\",\"speech\":\"x\"}");
            assertEquals("[]", events.toString());
            assertEquals(1, tts.getSpokenTextList().size());
        } finally {
            // Unregistering in `finally` keeps the default bus from holding this test after a
            // failed assertion.
            EventBus.getDefault().unregister(this);
        }
        // An opened notification is handled after unregistering, so it only has to open the detail
        // screen with the alert text.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_ALERT, "您的运单已完成结算");
        NotifyDetailActivity detail = opened(NotifyDetailActivity.class);
        assertTrue(texts(detail), texts(detail).contains("您的运单已完成结算"));
    }

    @Test
    public void speechGoesHighestPriorityFirstInterruptsLowerAndTheSettingSwitchesItOff() {
        VoiceUtils.open();                                            // as the main screen does
        // These three are asked for before the engine is ready, so they wait and are spoken HIGH
        // first, then the MIDDLE ones in the order asked.
        VoiceUtils.translated(app, "到达提醒", VoicePriority.MIDDLE);   // asked before the engine is ready
        VoiceUtils.translated(app, "推送", VoicePriority.MIDDLE);
        VoiceUtils.translated(app, "运输已开始", VoicePriority.HIGH);
        startVoice();
        assertEquals("[运输已开始, 到达提醒, 推送]", tts.getSpokenTextList().toString());
        VoiceUtils.translated(app, "推送2", VoicePriority.MIDDLE);
        deliver();
        VoiceUtils.translated(app, "照片提示", VoicePriority.HIGH);   // while the MIDDLE text is being spoken
        deliver();
        idle();
        assertEquals("[运输已开始, 到达提醒, 推送, 推送2, 照片提示]", tts.getSpokenTextList().toString());
        // Switching speech off needs the confirm dialog; switching it back on below needs none.
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.switch_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        VoiceUtils.translated(app, "关闭后", VoicePriority.HIGH);
        deliver();
        idle();
        // The count stays 5, so the text asked for while off was dropped.
        assertEquals(5, tts.getSpokenTextList().size());
        setting.findViewById(R.id.switch_view).performClick();
        VoiceUtils.translated(app, "打开后", VoicePriority.HIGH);
        deliver();
        idle();
        assertEquals("打开后", tts.getLastSpokenText());
    }

    /** The speaking service as Android runs it: created, its engine ready, started with the texts asked for. */
    private void startVoice() {
        voice = Robolectric.buildService(TextToVoiceServiceCar.class).create().get();
        // The service's creation built the speech engine, and the shadow of the latest instance
        // controls it.
        tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Pending requests are delivered before init, so they are queued rather than spoken.
        deliver();
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
    }

    /** Hands the startService requests of the app to the speaking service. */
    private void deliver() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            // Only intents for the speaking service are passed on, each as a fresh start with
            // start id 1; any other started service is drained and ignored.
            if (voice != null && TextToVoiceServiceCar.class.getName().equals(i.getComponent().getClassName())) voice.onStartCommand(i, 0, 1);
        }
    }

    /** A broadcast shaped as the push service sends it to the app. */
    private void push(String action, String key, String value) {
        // Category and package are the app's own, so only the app's receiver gets the broadcast.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName()).putExtra(key, value));
        // The first idle runs the receiver, `deliver()` passes on any speech it asked for, and the
        // second idle lets that speech and its events finish.
        idle();
        deliver();
        idle();
    }
}
