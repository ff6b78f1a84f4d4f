/*
 * Checks the order detail screens and the map and navigation screens they open. Each test signs in
 * as the same driver and opens screens either with a list row bean built from the server or with a
 * vehicle-demand id extra. Server records are edited under the server lock before a screen opens,
 * because row() reads them at that moment, so the subscribe detail is opened twice to show both
 * payment states. Started intents are checked through nextStarted and dialer numbers through
 * dialled. The AMap navigation engine is destroyed first in tests that read its state. The failure
 * tests use another driver's vehicle to make loading fail and then confirm that the screens stay
 * up.
 */
package com.jalrolin.diver.myOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.model.NaviLatLng;
import com.galvato.amapParts.AmapManager;
import com.jalrolin.diver.R;
import com.jalrolin.diver.home.activity.PayMsgCostActivity;
import com.jalrolin.diver.myOrder.activity.BillSeeActivity;
import com.jalrolin.diver.myOrder.activity.BillUpdateActivity;
import com.jalrolin.diver.myOrder.activity.FactoryLocationActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailCompleteActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailInTransportActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailSubscribeActivity;
import com.jalrolin.diver.myOrder.activity.TranStateStartActivity;
import com.jalrolin.diver.myOrder.activity.TrunkRouteCalculateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The order detail screens, the factory map and truck navigation. */
public class OrderDetailTest extends MyOrderTestBase {

    @Test
    public void orderDetailsShowTheOrderAndTheirButtonsAct() {
        signIn("13800000003", "transit123");
        OrderDetailInTransportActivity detail = inTransport();
        String t = texts(detail);
        // Every expected string must appear in the screen's collected text, and the failure
        // message includes the whole text.
        for (String s : new String[]{"运输中", "唐山钢铁集团有限公司", "刘发货", "河北省唐山市唐山钢铁一厂路南区钢铁路1号", "陈收货", "螺纹钢", "60吨",
                "XQ20261101004", "王经理", "13900000001", "50元", "80元/吨"}) assertTrue(s + " in " + t, t.contains(s));
        // Each call button starts the dialer with its own number, which dialled() checks in turn.
        click(detail, R.id.iv_pulisher_call);
        assertEquals("13700000001", dialled());
        click(detail, R.id.iv_receiver_call);
        assertEquals("13700000002", dialled());
        click(detail, R.id.iv_call_manager);
        assertEquals("13900000001", dialled());
        // Menu items are fired through the activity's shadow.
        shadowOf(detail).clickMenuItem(R.id.action_service_customer);
        assertEquals("4001234567", dialled());
        shadowOf(detail).clickMenuItem(R.id.action_share);
        // The share menu opens a list dialog, and only its first entry is checked.
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信好友", share.getListView().getAdapter().getItem(0));
        // A reservation not paid yet offers only 立即支付; once paid, 开始运输.
        synchronized (server) { find("transports", "demindVehicleId", "DV8002").addProperty("state", "W"); }
        // The state was changed just before this call, because row() reads the record when the
        // screen opens.
        OrderDetailSubscribeActivity sub = subscribe();
        assertTrue(texts(sub).contains("预约中"));
        assertFalse(sub.findViewById(R.id.tv_start_tran).isShown());
        click(sub, R.id.tv_pay_now);
        // Paying starts the payment screen, which is checked through the component of the started
        // intent.
        assertEquals(PayMsgCostActivity.class.getName(), nextStarted().getComponent().getClassName());
        synchronized (server) { find("transports", "demindVehicleId", "DV8002").addProperty("state", "T"); }
        OrderDetailSubscribeActivity paid = subscribe();
        assertFalse(paid.findViewById(R.id.tv_pay_now).isShown());
        click(paid, R.id.tv_start_tran);
        // Starting the transport opens the start screen, which offers the outbound bill upload.
        TranStateStartActivity start = opened(TranStateStartActivity.class);
        assertTrue(texts(start).contains("上传出厂票据"));
        OrderDetailCompleteActivity done = open(OrderDetailCompleteActivity.class,   // DV8003: the driver's 30 t of the order's 60 t
                new Intent(app, OrderDetailCompleteActivity.class).putExtra("demind_vehicle_id", "DV8003"));
        waitUntil("the completed detail", () -> texts(done).contains("已完成"));
        // The label and its value sit next to each other in the collected text, so this shows that
        // the total displayed is the order's and not the driver's share.
        assertTrue(texts(done), texts(done).contains("货物总吨数|60吨"));
    }

    @Test
    public void factoryLocationShowsTheReceiverOnTheMap() {
        signIn("13800000003", "transit123");
        click(inTransport(), R.id.iv_receiver_location);
        FactoryLocationActivity map = opened(FactoryLocationActivity.class);
        MapView view = map.findViewById(R.id.map);
        // The map adds its marker asynchronously, and exactly one pin is expected.
        waitUntil("the pin", () -> view.getMap().getMapScreenMarkers().size() == 1);
        LatLng pin = view.getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(39.0851, pin.latitude, 1e-9);
        assertEquals(117.1994, pin.longitude, 1e-9);
        // The zoom must equal 12 exactly, with no tolerance.
        assertEquals(12f, view.getMap().getCameraPosition().zoom, 0);
        assertTrue(texts(map), texts(map).contains("卸货地位置") && texts(map).contains("地址:天津市天津市天津港码头三号库滨海新区港口路8号"));
    }

    @Test
    public void truckNavigationPlansToTheReceiverAndStarts() {
        signIn("13800000003", "transit123");
        AMapNavi.getInstance(app).destroy();   // a fresh engine, as on a new start of the app
        click(inTransport(), R.id.tv_navi);
        opened(TrunkRouteCalculateActivity.class);
        // The engine is fetched after the route screen has opened, so the test reads the engine
        // that screen set up.
        AMapNavi navi = AMapNavi.getInstance(app);
        // Waits until the engine's navi type is 1, and the destination and car settings are read
        // only after that.
        waitUntil("navigation", () -> navi.getNaviType() == 1);
        NaviLatLng to = navi.getDestinations().get(0);
        assertEquals(39.0851, to.getLatitude(), 1e-9);
        assertEquals(117.1994, to.getLongitude(), 1e-9);
        // The car info carries the transport's plate and its weight, with the weight given as
        // text.
        assertEquals("冀B67890", navi.getCarInfo().getCarNumber());
        assertEquals("44.0", navi.getCarInfo().getVehicleWeight());
        assertFalse(loading());
        // Coordinates are passed in as strings.
        AmapManager.getInstance().startTargetNavi(app, "天津港码头三号库", "39.0851", "117.1994", null);
        assertEquals(39.0851, AmapNaviPage.getInstance().getShownParams().getEndPoi().getCoordinate().latitude, 1e-9);
        // A latitude of null shows no new page, so the displayed end point keeps the name from the
        // previous call.
        AmapManager.getInstance().startTargetNavi(app, "无坐标", "null", "117.1994", null);
        assertEquals("天津港码头三号库", AmapNaviPage.getInstance().getShownParams().getEndPoi().getName());
    }

    @Test
    public void detailsWhoseOrderFailedToLoadStayUpAndOpenOnlyWhatTheIdServes() {
        signIn("13800000003", "transit123");
        OrderDetailInTransportActivity detail = open(OrderDetailInTransportActivity.class,   // another driver's: the detail fails
                new Intent(app, OrderDetailInTransportActivity.class).putExtra("demind_vehicle_id", "DV8001"));
        waitUntil("the failed detail", () -> "运单不存在".equals(toast()) && !loading());
        // Each tap on a screen whose order failed to load must run without crashing; only
        // navigation reports a toast.
        shadowOf(detail).clickMenuItem(R.id.action_share);
        click(detail, R.id.iv_pulisher_call);
        click(detail, R.id.iv_receiver_location);
        click(detail, R.id.tv_navi);
        assertEquals("暂无目的地导航路径", toast());
        click(detail, R.id.tv_complete);
        click(detail, R.id.tv_see_bill);
        // Even without an order, the bill button starts the edit screen with the id that the
        // detail was opened by.
        Intent bills = nextStarted();
        assertEquals(BillUpdateActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("DV8001", bills.getStringExtra("demind_vehicle_id"));
        // The detail stays open after all the taps.
        assertFalse(detail.isFinishing());
        // The static starter opens the completed detail by id only, and its bill button then leads
        // to the see screen instead of the edit screen.
        OrderDetailCompleteActivity.startOrderDetail(detail, "DV8001");
        OrderDetailCompleteActivity done = opened(OrderDetailCompleteActivity.class);
        waitUntil("the failed detail", () -> !loading());
        click(done, R.id.tv_see_bill);
        Intent see = nextStarted();
        assertEquals(BillSeeActivity.class.getName(), see.getComponent().getClassName());
        assertEquals("DV8001", see.getStringExtra("demind_vehicle_id"));
    }

    @Test
    public void truckNavigationClosesItsDialogWhenTheVehicleIsRefused() {
        signIn("13800000003", "transit123");
        AMapNavi.getInstance(app).destroy();
        // The values put longitude before latitude; the vehicle belongs to another driver, so the
        // server refuses it.
        TrunkRouteCalculateActivity.start(inTransport(), "117.1994", "39.0851", "DV8001");   // another driver's vehicle
        opened(TrunkRouteCalculateActivity.class);
        waitUntil("the refusal", () -> "运单不存在".equals(toast()));
        // The refusal must close the progress dialog.
        assertFalse(loading());
    }

    /** The in-transport detail as its list row opens it, once loaded. */
    private OrderDetailInTransportActivity inTransport() {
        // The row bean is passed as a serializable extra, as the list passes it, and the method
        // returns only once loading has ended.
        Bundle b = new Bundle();
        b.putSerializable("order", row("DV8002"));
        OrderDetailInTransportActivity detail = open(OrderDetailInTransportActivity.class, new Intent(app, OrderDetailInTransportActivity.class).putExtras(b));
        waitUntil("the detail", () -> !loading());
        return detail;
    }

    /** The subscribe detail as WorkTogetherOrderActivity opens it, once loaded. */
    private OrderDetailSubscribeActivity subscribe() {
        // Like inTransport, but the subscribe screen reads the row as the record stands after the
        // test's own edits.
        Bundle b = new Bundle();
        b.putSerializable("order", row("DV8002"));
        OrderDetailSubscribeActivity sub = open(OrderDetailSubscribeActivity.class, new Intent(app, OrderDetailSubscribeActivity.class).putExtras(b));
        waitUntil("the detail", () -> !loading());
        return sub;
    }
}
