/*
 * Implements the AMap navigation listener so that the guidance texts the navigator produces are
 * queued on an Android TextToSpeech engine; every other navigation event is ignored. One instance
 * is shared through getInstance. init must be called before anything is spoken, because
 * onGetNavigationText drops text while the engine is null. stopSpeaking cuts the current queue.
 * destroy shuts the engine down and clears the singleton, so the next getInstance builds a fresh
 * controller.
 */
package com.jalrolin.diver.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.*;
import com.autonavi.tbt.TrafficFacilityInfo;

/**
 * Speaks the navigation's guidance texts with Android's TextToSpeech.
 */
public class TTSController implements AMapNaviListener {
    /**
     * The shared singleton; destroy resets it to null.
     */
    private static TTSController instance;
    private final Context context;
    private TextToSpeech tts;

    private TTSController(Context context) {
        // Keeps only the application context, so the singleton holds no activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so that concurrent first calls create a single instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized TTSController getInstance(Context context) {
        if (instance == null) {
            instance = new TTSController(context);
        }
        return instance;
    }

    public void init() {
        if (tts == null) {
            // Calling init again reuses the existing engine. No init listener is passed, so
            // nothing here waits for the engine to be ready.
            tts = new TextToSpeech(context, null);
        }
    }

    public void stopSpeaking() {
        if (tts != null) {
            // stop drops the speech that is playing and everything still queued.
            tts.stop();
        }
    }

    public void destroy() {
        if (tts != null) {
            // shutdown releases the engine; tts is set to null so later texts are dropped and init
            // can build a new engine.
            tts.shutdown();
            tts = null;
        }
        // The next getInstance call then creates a new controller.
        instance = null;
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // The type is ignored, so both forms speak the text the same way.
        onGetNavigationText(text);
    }

    @Override
    public void onGetNavigationText(String text) {
        if (tts != null) {
            // QUEUE_ADD appends, so guidance lines play in order instead of cutting each other
            // off.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    // The other navigation events need no speech.
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo info) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross cross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] infos, byte[] background, byte[] recommended) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo info) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int type) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }
}
