package com.example.partvoice.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * Binding to the speaking service keeps it alive while the main screen is open; texts reach it
 * through VoiceUtils.translated.
 */
public class VoiceServiceConnection implements ServiceConnection {
    private static final String TAG = "VoiceServiceConnection";

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "connected " + name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.d(TAG, "disconnected " + name);
    }
}
