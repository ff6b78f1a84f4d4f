/*
 * Runs a bound Android service that tracks the device with the AMap location client and posts
 * fixes to the server during a trip. Callers bind, get the LocationControl through MyBinder, and
 * call startLocation with the destination. Later they call updateCompleteLocation to send a final
 * fix and stop. Each fix flows through locationListener. The first fix is uploaded and kept as the
 * baseline; later ones may trigger a one-time arrival announcement and are uploaded only after
 * moving far enough, with the threshold chosen from city ranges fetched from the server.
 * Background mode adds an ongoing notification and a silent looping player.
 */
package com.jalrolin.diver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MyApplication;
import com.jalrolin.diver.bean.CityRangeBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.Utils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.example.VoicePriority;
import com.example.partvoice.utils.VoiceUtils;
import com.vondear.rxtool.RxAppTool;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements LocationControl directly, so the binder hands out the service instance itself.
 */
public class LocationService extends Service implements LocationControl {

  private MyBinder binder;

  private static final String NOTIFICATION_CHANNEL_NAME = "后台定位服务";
  private NotificationManager notificationManager = null;
  private AMapLocationClient locationClient = null;
  private AMapLocationClientOption locationOption = null;

  private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  boolean isCreateChannel = false;

  /**
   * Baseline for movement checks: set by the first fix and replaced only when an upload happens,
   * so distance is measured from the last uploaded point, not the last fix.
   */
  private AMapLocation mLocation;                 // 上次位置

  /**
   * True until the first fix after startLocation is handled; startLocation sets it back so each
   * trip begins with an immediate upload.
   */
  private boolean isFirst = true;

  /**
   * City ranges keyed by AMap city code and matched against AMapLocation.getCityCode(); a
   * duplicate code keeps the last entry received.
   */
  private Map<String, CityRangeBean> cityRangeMap = new HashMap<>();

  /**
   * getCityRange clears this when it starts and sets it again only on failure, so after one
   * successful fetch no further fetch is made.
   */
  private boolean isGetRange = true;             // 是否可以获取城市配置的范围

  private MediaPlayer keepPlayer;

  /**
   * Logs the player position and reschedules itself every 6 seconds while keepPlayer is non-null;
   * stopBackgroundLocation ends the loop by removing all messages.
   */
  private Handler handler = new Handler(){
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (keepPlayer == null) {
        return;
      }
      LogUtils.e("当前进度："+ keepPlayer.getCurrentPosition());
      handler.sendEmptyMessageDelayed(0, 6000);
    }
  };

  /**
   * Set by updateCompleteLocation; the next successful fix is uploaded and tracking stops, taking
   * precedence over first-fix handling.
   */
  private boolean isLast = false;

  @Override public void onCreate() {
    super.onCreate();

    initData();
  }

  /**
   * Fetches city ranges at creation so they are usually ready before the first movement check.
   */
  private void initData() {
    getCityRange();
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * One binder is created and reused for every bind call.
   */
  @Override public IBinder onBind(Intent intent) {
    binder = binder == null ? new MyBinder() : binder;
    return binder;
  }

  public class MyBinder extends Binder{
    public LocationControl getLocationControl() {
      return LocationService.this;
    }
  }

  /**
   * The player is released here only when a location client was created.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if(null != locationClient){
      locationClient.onDestroy();
      locationClient = null;
      locationOption = null;
      release();
    }
  }
  private void release(){
    if(keepPlayer != null){
      keepPlayer.reset();
      keepPlayer.release();// 释放资源
      keepPlayer = null;
    }
  }

  /**
   * Called lazily from startLocation; the same client is kept for later trips until onDestroy.
   */
  private void initLocation(){
    //初始化client
    locationClient = new AMapLocationClient(this.getApplicationContext());
    locationOption = getDefaultOption();
    //设置定位参数
    locationClient.setLocationOption(locationOption);
    // 设置定位监听
    locationClient.setLocationListener(locationListener);
  }

  AMapLocationListener locationListener = new AMapLocationListener() {
    @Override public void onLocationChanged(AMapLocation location) {
      // Only error code 0 counts as a fix; any other code is logged through printErrorInfo and the
      // next interval is awaited.
      if (location.getErrorCode() == 0) {
        // 定位成功回调信息，设置相关消息
        if(location!=null){
          LogUtils.e("地图定位信息："+JSON.toJSONString(location));
          if (isLast) {
            isLast = false;
            uploadLocation(location);
            stopLocation();
            return;
          }
          // The first fix is uploaded unconditionally and becomes the baseline; a range fetch is
          // retried if the map is still empty and no fetch is pending or has succeeded.
          if (isFirst) {
            isFirst = false;
            uploadLocation(location);
            mLocation = location;
            // 获取范围数据
            if (cityRangeMap.size() == 0 && isGetRange) {
              getCityRange();
            }
            return;
          }
          // Later fixes: announce the approach first, then let commonUpload decide whether the
          // movement justifies an upload.
          playArriveHint(location);
          commonUpload(location);
        }
      }else {
        //定位失败
        printErrorInfo(location);
      }
    }
  };

  private AMapLocationClientOption getDefaultOption(){
    AMapLocationClientOption option = new AMapLocationClientOption();
    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
    option.setGpsFirst(false);//设置是否gps优先
    option.setHttpTimeOut(30000);//设置网络请求超时时间
    // Debug builds poll every 5 seconds and release builds every 60, which also spaces out the
    // upload checks.
    if (MyApplication.isIsDebug()) {
      option.setInterval(5000);//调试时定位间隔为5秒
    }else {
      option.setInterval(60000);//定位间隔为1分钟
    }
    option.setNeedAddress(true);//设置是否返回逆地理地址信息
    option.setOnceLocation(false);//设置是否单次定位
    option.setOnceLocationLatest(false);//设置是否等待wifi刷新
    AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
    option.setSensorEnable(false);//设置是否使用传感器
    option.setWifiScan(true); //设置是否开启wifi扫描
    option.setLocationCacheEnable(true); //设置是否使用缓存定位

    return option;

  }

  private boolean isNeedArriveHint = false;           //是否需要播放即将到达提醒

  /**
   * Meters, compared with the straight-line distance to custLatLng; a fix 9,500 m away triggers
   * the announcement, while one at 10,000 m does not.
   */
  private int arriveHintDistance = 10000;        //开始播放到达时提示距离

  /***
   * 到达时提示
   */
  private void playArriveHint(AMapLocation location) {
    // Set by startLocation and cleared after one announcement, so each trip announces at most
    // once.
    if (!isNeedArriveHint) {
      return;
    }
    double latitude = location.getLatitude();
    double longitude = location.getLongitude();
    LatLng latLng = new LatLng(latitude, longitude);
    float line = AMapUtils.calculateLineDistance(custLatLng, latLng);
    if (line < arriveHintDistance) {                              // 进入提示范围，只提示一次
      isNeedArriveHint = false;
      VoiceUtils.translated(getApplicationContext(), "即将到达目的地,请遵守卸货流程，注意货物检验，及时上传结算票据。", VoicePriority.MIDDLE);
    }
  }
  /**
   * Movement thresholds in meters: inside a configured city radius a move over 200 m is uploaded,
   * and elsewhere a move over 1000 m.
   */
  private static final double UPLOAD_DISTANCE_CITY = 200;        // 城市限制上传距离
  private static final double UPLOAD_DISTANCE_OUTSIDE = 1000;    // 城市以外上传距离

  /***
   * 不是最后和第一次上传的定位信息
   */
  private void commonUpload(AMapLocation location) {
    // Because the baseline changes only on upload, several short moves add up until one crosses
    // the threshold.
    LatLng lastLatLng = new LatLng(this.mLocation.getLatitude(), this.mLocation.getLongitude());
    LatLng nowLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    double distance = getDistance(lastLatLng, nowLatLng);               // 两点之间距离
    CityRangeBean cityRangeBean =  cityRangeMap.get(location.getCityCode());

    LogUtils.e("当前位置与到货地距离："+distance+"，当前城市code："+location.getCityCode());
    // Without a range for this city only the 1000 m threshold applies; in this branch a move of
    // exactly 1000 m is uploaded.
    if (cityRangeBean == null && !isGetRange) {          // 空城市数据,配置数据已经获取过
      if (distance < UPLOAD_DISTANCE_OUTSIDE) {
        return;
      }
      LogUtils.e("城市范围 >= UPLOAD_DISTANCE_OUTSIDE------------------"+location.getCityCode());
      uploadLocation(location);
      this.mLocation = location;
    }else if (cityRangeBean ==null && isGetRange) {      // 空城市数据,未获取配置数据
      if (distance < UPLOAD_DISTANCE_OUTSIDE) {
        return;
      }
      LogUtils.e("城市范围 == 空 && isGetRange::::distance >= UPLOAD_DISTANCE_OUTSIDE------------------"+location.getCityCode());
      uploadLocation(location);
      this.mLocation = location;
      getCityRange();           // 获取配置数据
    }else {
      LogUtils.e("城市范围：" + JSON.toJSONString(cityRangeBean));
      LatLng centerLatLng = cityRangeBean.getLatLng();

      double lineDistance2Center = AMapUtils.calculateLineDistance(centerLatLng, new LatLng(location.getLatitude(), location.getLongitude()));
      LogUtils.e("当前位置距离市中心距离：" + lineDistance2Center);
      // With a radius of 20000 m, a fix 5000 m from the center counts as urban and uploads after a
      // 250 m move. A fix 25000 m from the center needs a move of more than 1000 m.
      if ((lineDistance2Center >= (cityRangeBean.getRadiusDou())) && (distance > UPLOAD_DISTANCE_OUTSIDE)) {        // 城外
        uploadLocation(location);
        this.mLocation = location;

      } else if (lineDistance2Center < cityRangeBean.getRadiusDou() && (distance > UPLOAD_DISTANCE_CITY)) {       // 市区
        uploadLocation(location);
        this.mLocation = location;

      }

    }

  }

  /**
   * Great-circle distance by the spherical law of cosines with an Earth radius of 6371 km,
   * returned in meters.
   */
  public double getDistance(LatLng latLng1,LatLng latLng2){
    double RE = 6371;

    double lon1 = Math.PI/180 * latLng1.longitude;
    double lon2 = Math.PI/180 * latLng2.longitude;
    double lat1 = Math.PI/180 * latLng1.latitude;
    double lat2 = Math.PI/180 * latLng2.latitude;
    double t = Math.cos(lat1)*Math.cos(lat2)*Math.cos(lon2-lon1)+Math.sin(lat1)*Math.sin(lat2);

    // Clamping t to 1 keeps acos from returning NaN when rounding pushes t just above 1 for
    // near-identical points, giving 0 instead. One degree of longitude on the equator gives
    // acos(cos(π/180)) × 6371 ≈ 111.19 km, returned as about 111195 m.
    double distance = RE * Math.acos(Math.min(t, 1));
    return distance * 1000;
  }

  /**
   * The request is asynchronous; clearing isGetRange first keeps fixes that arrive while it is in
   * flight from starting another one.
   */
  private void getCityRange() {
    isGetRange = false;
    HttpMethods.getInstance().getCityRangeList(new CallBack<BaseResponse<List<CityRangeBean>>>() {
      @Override public void onNext(BaseResponse<List<CityRangeBean>> listBaseResponse) {
        if (listBaseResponse.isOk()) {
          initRangeData(listBaseResponse.getData());
        }else {
          isGetRange = true;
          LogUtils.e(listBaseResponse.getMsg());
        }
      }

      @Override public void onError(Throwable e) {
        isGetRange = true;
        LogUtils.e(e.getMessage());
      }
    });
  }

  /**
   * Adds entries without clearing the map, so earlier cities stay.
   */
  private void initRangeData(List<CityRangeBean> data) {
    for (CityRangeBean cityRangeBean :data) {
      cityRangeMap.put(cityRangeBean.getAmapCode(),cityRangeBean);
    }
  }

  /**
   * The listener does nothing else with a failed fix, so tracking simply continues on the next
   * interval.
   */
  private void printErrorInfo(AMapLocation location) {
    StringBuffer sb = new StringBuffer();
    sb.append("定位失败" + "\n");
    sb.append("错误码:" + location.getErrorCode() + "\n");
    sb.append("错误信息:" + location.getErrorInfo() + "\n");
    sb.append("错误描述:" + location.getLocationDetail() + "\n");
    LogUtils.i(sb.toString());
  }

  /**
   * 位置上传
   */
  private void uploadLocation(AMapLocation location) {
    // User info is stored as JSON under the app name and parsed on each upload to get the token.
    LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);      //读取用户信息
    // Sends longitude, latitude, speed, bearing, fix time in epoch milliseconds and the same time
    // formatted by dateFormat, all as strings. The result is only logged, and callers have already
    // moved mLocation on, so a failed upload is not retried.
    HttpMethods.getInstance().uploadLocate(userInfo.getToken(),""+location.getLongitude(),""+location.getLatitude(),""+location.getSpeed(),""+location.getBearing(),""+location.getTime(),""+dateFormat.format(location.getTime()),new CallBack<ResponseNoData>() {
      @Override public void onNext(ResponseNoData noDataResponse) {
        if (noDataResponse.isOk()) {
          LogUtils.e("上传位置成功");
        }else {
          LogUtils.e("上传位置失败");
        }
      }

      @Override public void onError(Throwable e) {
        LogUtils.e("位置上传错误:"+e.getMessage());
      }
    });
  }

  /**
   * Destination set by startLocation and read by playArriveHint.
   */
  private LatLng custLatLng;

  @Override public void startLocation(String endLatitude,String endLongitude) {
    // Empty coordinates leave tracking unchanged; non-numeric ones make Double.parseDouble throw
    // NumberFormatException.
    if (StringUtils.isEmpty(endLatitude) || StringUtils.isEmpty(endLongitude)) {
      return;
    }
    isNeedArriveHint = true;
    isFirst = true;                  // 进行第一次上传
    custLatLng = new LatLng(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude));
    if (locationClient == null) {
      initLocation();
    }
    // isFirst and the arrival hint are re-armed before starting, so each new destination gets its
    // own first upload and announcement.
    locationClient.startLocation();
  }

  @Override public void updateCompleteLocation() {
    // The next successful fix is handled by the isLast branch, which uploads it and stops the
    // client; the restart covers a client that stopLocation had halted.
    isLast = true;
    if (locationClient != null) {
      locationClient.startLocation();
    }
  }

  /**
   * Stops updates but keeps the client, so startLocation or updateCompleteLocation can resume it.
   */
  @Override public void stopLocation() {
    if (locationClient != null) {
      locationClient.stopLocation();
    }
  }

  /**
   * 开始后台定位
   */
  @Override public void startBackgroundLocation() {
    // Has effect only after startLocation has created the client; the ongoing notification comes
    // from buildNotification under id 2001.
    if (locationClient != null) {
      locationClient.enableBackgroundLocation(2001, buildNotification());
      LogUtils.e("开启后台定位开启后台定位开启后台定位开启后台定位");
      startKeep();
    }
  }

  /**
   * Any previous player is released first so repeated calls keep only one; the raw resource loops
   * at zero volume, and the handler starts logging after 1 second.
   */
  private void startKeep() {
    release();
    keepPlayer = MediaPlayer.create(LocationService.this, R.raw.keep_live2);
    keepPlayer.setLooping(true);
    keepPlayer.setVolume(0,0);
    keepPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(MediaPlayer mp) {
        LogUtils.i("播放完成");
      }
    });
    keepPlayer.start();
    handler.sendEmptyMessageDelayed(0, 1000);
  }

  /**
   * 关闭后台定位
   */
  @Override public void stopBackgroundLocation() {
    if (locationClient != null) {
      // The player is paused, not released; startKeep or onDestroy releases it later.
      locationClient.disableBackgroundLocation(true);
      LogUtils.e("关闭后台定位");
      if (keepPlayer != null && keepPlayer.isPlaying()) {
        keepPlayer.pause();
        handler.removeCallbacksAndMessages(null);
      }
    }
  }


  /**
   * On Android O and later, the channel is keyed by the package name with minimum importance and
   * is created once per service instance, guarded by isCreateChannel.
   */
  private Notification buildNotification() {

    Notification.Builder builder = null;
    Notification notification = null;
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      //Android O及以上需要通过通知渠道创建通知栏
      if (null == notificationManager) {
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
      }
      String channelId = this.getPackageName();
      if(!isCreateChannel) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
            NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);

        notificationChannel.enableLights(false);//如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
        notificationChannel.setShowBadge(false);//设置是否显示角标
        notificationManager.createNotificationChannel(notificationChannel);
        isCreateChannel = true;
      }
      builder = new Notification.Builder(getApplicationContext(), channelId);
    } else {
      builder = new Notification.Builder(getApplicationContext());
    }
    builder.setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(Utils.getAppName(LocationService.this))
        .setContentText("正在后台运行")
        .setWhen(System.currentTimeMillis())
        .setPriority(Notification.PRIORITY_MIN);

    // Builders before Jelly Bean offer only getNotification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      notification = builder.build();
    } else {
      return builder.getNotification();
    }
    return notification;
  }


  /**
   * Only logs screen-off and user-present broadcasts; any other action matches no case and has no
   * effect.
   */
  class LockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      switch (intent.getAction()) {
        case Intent.ACTION_SCREEN_OFF:
          LogUtils.e("ACTION_SCREEN_OFF 息屏");
          break;
        case Intent.ACTION_USER_PRESENT:
          LogUtils.e("ACTION_USER_PRESENT 点亮屏停止保活逻辑");
          break;
      }
    }
  }

}
