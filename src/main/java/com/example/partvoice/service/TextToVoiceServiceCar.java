/*
 * Keeps at most one speech being spoken plus a waiting list ordered by priority. add either
 * interrupts the current speech or inserts into the list, next starts the head of the list once
 * the engine is ready and idle, and finished clears the current speech when its utterance ends.
 * Progress callbacks are posted back to the main looper before they touch this state.
 */
package com.example.partvoice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.example.VoicePriority;
import com.example.partvoice.utils.VoiceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 车辆端语音播报服务 (Android TextToSpeech). Texts arrive through onStartCommand (VoiceUtils.translated).
 * A text of higher priority than the one being spoken interrupts it; waiting texts are spoken
 * highest priority first, in arrival order within a priority. Nothing is spoken while the user's
 * voice setting is off.
 */
public class TextToVoiceServiceCar extends Service implements TextToSpeech.OnInitListener {

    private static class Speech {
        final String text;
        final VoicePriority priority;
        final String id;

        Speech(String text, VoicePriority priority, int seq) {
            this.text = text;
            this.priority = priority;
            // seq rises by one for each accepted text, so the third text gets id voice_3 and ids
            // do not repeat within one service instance.
            this.id = "voice_" + seq;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Speech> waiting = new ArrayList<>();
    private TextToSpeech tts;
    private boolean ready;
    private Speech speaking;
    private int seq;

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, this);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                finished(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                finished(utteranceId);
            }
        });
    }

    @Override
    public void onInit(int status) {
        // On any other status ready stays false, so texts only wait and are never spoken.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.CHINA);
            ready = true;
            next();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String text = intent == null ? null : intent.getStringExtra(VoiceUtils.EXTRA_TEXT);
        if (text != null && VoiceUtils.getVoiceState(this)) {
            String p = intent.getStringExtra(VoiceUtils.EXTRA_PRIORITY);
            // A missing priority extra means MIDDLE, and valueOf throws for a name that is not a
            // VoicePriority constant.
            add(new Speech(text, p == null ? VoicePriority.MIDDLE : VoicePriority.valueOf(p), ++seq));
        }
        return START_NOT_STICKY;
    }

    private void add(Speech speech) {
        // Interrupts only on strictly higher priority: with a MIDDLE text speaking, a HIGH text is
        // spoken at once and the MIDDLE one is dropped, while an equal priority waits.
        if (ready && speaking != null && speech.priority.compareTo(speaking.priority) > 0) {
            speak(speech);
            return;
        }
        int i = 0;
        // Skips every entry of equal or higher priority, so waiting [HIGH, MIDDLE] plus a new HIGH
        // becomes [HIGH, HIGH, MIDDLE].
        while (i < waiting.size() && waiting.get(i).priority.compareTo(speech.priority) >= 0) {
            i++;
        }
        waiting.add(i, speech);
        next();
    }

    private void next() {
        if (!ready || speaking != null || waiting.isEmpty()) {
            return;
        }
        // The user setting is checked again before each speech, and if it has been turned off all
        // waiting texts are discarded.
        if (!VoiceUtils.getVoiceState(this)) {
            waiting.clear();
            return;
        }
        speak(waiting.remove(0));
    }

    /** QUEUE_FLUSH: an interrupted text is dropped. */
    private void speak(Speech speech) {
        speaking = speech;
        tts.speak(speech.text, TextToSpeech.QUEUE_FLUSH, null, speech.id);
    }

    /** Progress callbacks come on a binder thread. */
    private void finished(final String utteranceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The id check ignores the end of an utterance that an interruption already
                // replaced, so it does not clear the newer speech.
                if (speaking != null && speaking.id.equals(utteranceId)) {
                    speaking = null;
                    next();
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The plain Binder exposes no calls.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        waiting.clear();
        speaking = null;
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
