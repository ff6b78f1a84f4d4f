/*
 * Starts the AMap built-in route page towards one destination, taking coordinates as doubles or
 * strings. The string overload rejects blank or "null" text, parses what remains and hands it to
 * the double overload. That overload drops any zero coordinate, so a string that fails to parse,
 * such as "abc", becomes 0 and the call ends without any feedback.
 */
package com.galvato.amapParts;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.INaviInfoCallback;

public class AmapManager {

    /**
     * Tag for logging parse failures, taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();

    private AmapManager(){}
    private static  AmapManager mapManager;
    /**
     * Lazy singleton that takes the class lock only while the instance is still null.
     */
    public static AmapManager getInstance(){
        if (mapManager==null){
            synchronized (AmapManager.class){
                if (mapManager==null){
                    mapManager=new AmapManager();
                }
            }
        }
        return mapManager;
    }


    public void initNavi(Context context){
        // Called only to obtain the SDK's navigation instance for this context; the returned
        // object is discarded.
        AMapNavi.getInstance(context);
    }


    public void startTargetNavi(Context context, String title,double latitude,double longitude, INaviInfoCallback callback){
        // Exactly 0 counts as missing, so a real point on the equator or the prime meridian is
        // also refused.
        if (latitude==0||longitude==0){return;}
        LatLng latLng=new LatLng(latitude,longitude);
        // The destination has an empty id, and the page uses the blue theme with built-in voice
        // guidance.
        AmapNaviParams params = new AmapNaviParams(new Poi(title,latLng,"")).setTheme(AmapNaviTheme.BLUE);
        params.setUseInnerVoice(true);
        AmapNaviPage.getInstance().showRouteActivity(context, params, callback);
    }
    public void startTargetNavi(Context context, String title,String latitude,String longitude, INaviInfoCallback callback){
        if (isEmpty(latitude)||isEmpty(longitude)){return;}
        startTargetNavi(context,title,strToDouble(latitude),strToDouble(longitude),callback);
    }

    /**
     * 判断字符串是否为空
     * **/
    public boolean isEmpty(String str) {
        // Input is trimmed before comparing, so "  NULL " counts as empty.
        return str == null || "".equalsIgnoreCase(str.trim())
                || "null".equalsIgnoreCase(str.trim());
    }

    /***
     * 将String类型转成double类型
     * */
    private double strToDouble(String str){
        double value=0;
        try {
            value=Double.parseDouble(str);
        }catch (Exception e){
            // A failed parse is only logged, and 0 is returned, which the double overload then
            // rejects.
            Log.e(TAG,e.getMessage());
        }
        return value;
    }




}
