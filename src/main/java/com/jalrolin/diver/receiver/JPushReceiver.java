/*
 * Receives JPush broadcasts, logs each with all its extras, and acts on two of them: custom
 * messages and opened notifications. For a custom message, processCustomMessage parses the EXTRA
 * JSON. Its htmlName chooses which EventBus refresh events refresh() posts, and a needSpeech of
 * "1" makes playVoice speak the speech text. Opening a notification starts NotifyDetailActivity
 * with the alert text. onReceive stores its Context in a field because playVoice uses it without
 * being passed one. Exceptions inside onReceive are caught there, which ends handling of that
 * broadcast.
 */
package com.jalrolin.diver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;

import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.eventBus.BillRefresh;
import com.jalrolin.diver.bean.eventBus.ManagerRefresh;
import com.jalrolin.diver.bean.eventBus.OrderChange;
import com.jalrolin.diver.bean.eventBus.OrderDetailChange;
import com.jalrolin.diver.bean.eventBus.RealNameApproveResult;
import com.jalrolin.diver.mine.activity.NotifyDetailActivity;
import com.jalrolin.diver.mine.bean.AddManagerResult;
import com.jalrolin.diver.utils.UserUtils;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.Utils;
import com.example.VoicePriority;
import com.example.partpush.ExampleUtil;
import com.example.partvoice.service.TextToVoiceServiceCar;
import com.example.partvoice.utils.VoiceUtils;
import com.melbeVio.conversation.ConversationListChange;
import com.melbeVio.group.GroupChange;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * Set at the start of each onReceive and read by playVoice, so it always refers to the
     * broadcast currently being handled.
     */
    private Context context;
    private String TAG = this.getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        try {
            Bundle bundle = intent.getExtras();
            // printBundle walks every extra for every action, before the action is dispatched.
            LogUtils.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", 推送信息: " + printBundle(bundle));
            // Registration, notification-received, rich-push and connection actions are only
            // logged; no state changes.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                //自定义消息
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String message = bundle.getString("cn.jpush.android.ALERT");
                // The alert text of the tapped notification becomes the message shown by the
                // detail screen.
                NotifyDetailActivity.start(context, message);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.d(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each extra is read with the getter for its known type: the notification id as int and
        // the connection change as boolean. EXTRA is expanded per JSON key, and any other key
        // falls back to Bundle.get.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds nothing to the output; it is only logged.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field gets its own line tagged with the EXTRA key. For
                        // example, {"a":"1","b":"2"} yields "key:cn.jpush.android.EXTRA, value: [a
                        // - 1]" and then a second line ending "[b - 2]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On invalid JSON, lines already appended for other keys stay in the result
                    // and the loop moves on.
                    LogUtils.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.e(TAG, "自定义信息="+extras);
        // Without extras there is no type to refresh on and no speech flag, so nothing further
        // happens.
        if (ExampleUtil.isEmpty(extras)) {
            return;
        }

        try {
            JSONObject extrasJson = new JSONObject(extras);
            // optString returns "" for an absent key. A missing htmlName therefore skips refresh,
            // and a missing demindId reaches refresh as "".
            String type = extrasJson.optString("htmlName");
            String demindId = extrasJson.optString("demindId");
            // 根据推送类型处理后面的逻辑
            if (!StringUtils.isEmpty(type)) {
                refresh(type, demindId,extrasJson.optString("groupId"));
            }
            // Voice is checked for every parsed message, whether or not a refresh type was
            // present. It runs after refresh, so an exception thrown there skips it.
            playVoice(extrasJson);
        } catch (JSONException e) {
        }

    }

    private void playVoice(JSONObject extrasJson) {
        String needSpeech = extrasJson.optString("needSpeech");
        // Speech happens only when needSpeech is exactly "1"; an absent flag or any other value
        // returns here.
        if (StringUtils.isEmpty(needSpeech)) {
            return;
        }

        if (!needSpeech.equals("1")) {
            return;
        }
        // The text-to-voice service is initialised with the application context and the car voice
        // key only when it is not already running.
        if (!Utils.isServiceRunning(context,TextToVoiceServiceCar.class.getName())) {
            VoiceUtils.init(context.getApplicationContext(), TextToVoiceServiceCar.class, context.getResources().getString(R.string.utils_key_fly_voice_car));
        }
        //单次播放
        String speech = extrasJson.optString("speech");
        // An absent speech field arrives here as "".
        VoiceUtils.translated(context,speech,VoicePriority.MIDDLE);
    }

    // 根据推送类型进行刷新
    private void refresh(String pushType, String demindId,String groupId) {
        LogUtils.e(TAG, "pushType=" + pushType + "   demindId=" + demindId);
        // A null id becomes "0". From processCustomMessage an absent id arrives as "" and passes
        // through unchanged.
        demindId = demindId == null ? "0" : demindId;
        // Each branch compares the exact string, case included, and a type matching no branch
        // posts nothing.
        if (pushType.equals("manager_inviteVehicle")
                || pushType.equals("manager_otherVehicle")) {
            // Invitation types refresh the order lists, the detail view for demindId and the
            // manager screen.
            EventBus.getDefault().post(new OrderChange(true));
            EventBus.getDefault().post(new OrderDetailChange(demindId));
            EventBus.getDefault().post(new ManagerRefresh(true));
        } else if (pushType.equals("shipper_auditBill")) {
            EventBus.getDefault().post(new BillRefresh(true));
        } else if (pushType.equals("shipper_payFreight")) {
            // Freight payment refreshes both the bill lists and the order lists.
            EventBus.getDefault().post(new BillRefresh(true));
            EventBus.getDefault().post(new OrderChange(true));
        } else if (pushType.equals("shipper_completeDemind")) {
            EventBus.getDefault().post(new OrderChange(true));
            EventBus.getDefault().post(new GroupChange(true));
            // With a groupId, that group's local chat conversation is deleted and conversation
            // lists are told to reload. Long.parseLong throws NumberFormatException on a
            // non-numeric id. That is not a JSONException, so it escapes processCustomMessage to
            // onReceive's catch, and playVoice is skipped.
            if (!StringUtils.isEmpty(groupId)) {
                JMessageClient.deleteGroupConversation(Long.parseLong(groupId));
                EventBus.getDefault().post(new ConversationListChange());
            }
        } else if (pushType.equals("manager_addVehicle")) {
            // Adding, refusing, agreeing to and deleting a vehicle all post the same
            // AddManagerResult(true).
            EventBus.getDefault().post(new AddManagerResult(true));
        } else if (pushType.equals("Manager_refuseVehicle")) {
            EventBus.getDefault().post(new AddManagerResult(true));
        } else if (pushType.equals("manager_agreeVehicle")) {
            EventBus.getDefault().post(new AddManagerResult(true));
        } else if (pushType.equals("manager_deleteVehicle")) {
            EventBus.getDefault().post(new AddManagerResult(true));
        } else if (pushType.equals("realName_passed_V")) {//实名认证通过
            LogUtils.e(TAG, "实名认证通过11111111111111111111");
            // The new cert state is saved to the local user record before the event is posted, so
            // listeners read the updated state: "P" when passed, "R" when rejected.
            UserUtils.getInstance().getUser().setCertState("P").saveUser();
            EventBus.getDefault().post(new RealNameApproveResult(true));
        } else if (pushType.equals("realName_unpassed_V")) {//实名认证驳回
            LogUtils.e(TAG, "实名认证驳回222222222222222222222");
            UserUtils.getInstance().getUser().setCertState("R").saveUser();
            EventBus.getDefault().post(new RealNameApproveResult(false));
        }else if (pushType.equals("carrier_updateVehicleNum")){
            // A vehicle-count update or a notice to other vehicles refreshes the order lists and
            // the detail view for demindId.
            EventBus.getDefault().post(new OrderChange(true));
            EventBus.getDefault().post(new OrderDetailChange(demindId));
        } else if (pushType.equals("tell_otherVehicle")){
            EventBus.getDefault().post(new OrderChange(true));
            EventBus.getDefault().post(new OrderDetailChange(demindId));
        }

    }
}
