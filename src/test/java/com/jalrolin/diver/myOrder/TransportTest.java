/*
 * Drives the transport screens end to end against the test server: starting a transport from an
 * order, completing it with a chosen bank card, the upload-success page, and accepting orders from
 * the home list. Each test signs in, opens a screen with the extras its real caller passes, then
 * checks toasts, alerts, opened screens and the transport records in server state. The helpers
 * `startScreen()` and `start()` chain to reach the success page, and `completeScreen()` reaches
 * the completion form through the in-transport detail. Every edit or read of server state from the
 * test thread holds the `server` lock, and location checks count the positions stored on a
 * transport.
 */
package com.jalrolin.diver.myOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.home.HomeOrdersTest;
import com.jalrolin.diver.home.fragment.HomeFragment;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.myOrder.activity.BillUploadSuccessActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailCompleteActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailInTransportActivity;
import com.jalrolin.diver.myOrder.activity.TranStateCompleteActivity;
import com.jalrolin.diver.myOrder.activity.TranStateStartActivity;
import com.jalrolin.model.EventBaseModel;
import com.vondear.rxtool.RxSPTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starting and completing a transport (W → T → I), and the upload-success page. */
public class TransportTest extends MyOrderTestBase {

    @Test
    public void startTransportPutsTheOrderInTransportAndStartsLocation() {
        signIn("13800000001", "driver123");
        // `start()` fills weight 30 and a picked time, submits, and returns the success page that
        // opens.
        BillUploadSuccessActivity ok = start(startScreen());
        // The new transport record is found by the carrier id that `startScreen()` put on the
        // order.
        JsonObject t = find("transports", "demindCarrierId", "DC7003");
        assertEquals("V1001", t.get("memberId").getAsString());
        assertEquals("T", field("transports", "demindCarrierId", "DC7003", "state"));
        // The stored start time is the one `pickTime()` chooses on the form.
        assertEquals("2026-12-18 09:30:00", field("transports", "demindCarrierId", "DC7003", "primaryTime"));
        assertTrue(texts(ok), texts(ok).contains("出厂票据已上传成功"));
        // A device fix after the start must reach the server, which shows that starting the
        // transport also started location tracking.
        AMapLocationClient.feed(39.1, 117.2, "120100");
        waitUntil("a position upload", () -> positions(t) > 0);
    }

    @Test
    public void startTransportChecksItsInputsAndGps() {
        signIn("13800000001", "driver123");
        TranStateStartActivity start = startScreen();
        // With the weight field empty, the weight toast comes first.
        click(start, R.id.bt_complete);
        assertEquals("请填写有效原发吨数", toast());
        // Zero is rejected with the same message as an empty field.
        text(start, R.id.et_weight, "0");
        click(start, R.id.bt_complete);
        assertEquals("请填写有效原发吨数", toast());
        text(start, R.id.et_weight, "30");
        click(start, R.id.bt_complete);
        assertEquals("请选择出厂时间", toast());
        // GPS is switched off only after weight and time pass, so this click reaches the GPS check
        // and nothing earlier.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(start, R.id.bt_complete);
        assertTrue(answerAlert().startsWith("打开GPS定位服务后,才能开始运输"));
        // Answering the GPS alert opens the system location settings instead of submitting.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        // No transport record was created by any of the refused attempts.
        assertNull(find("transports", "demindCarrierId", "DC7003"));
    }

    @Test
    public void completeTransportWithAnotherCardEndsItAndStopsLocation() {
        signIn("13800000001", "driver123");
        // The extra card belongs to member V1001, the same member the transport is stored under,
        // so the card list shows two cards.
        addCard("C5099", "V1001", "6228480000009876543");
        BillUploadSuccessActivity ok = start(startScreen());
        // After completion the record is looked up by its vehicle-level id, because the assertions
        // below query that field.
        String dv = field("transports", "demindCarrierId", "DC7003", "demindVehicleId");
        click(ok, R.id.tv_see_order);
        OrderDetailInTransportActivity detail = opened(OrderDetailInTransportActivity.class);
        waitUntil("the detail", () -> texts(detail).contains("北京朝阳建材市场"));
        click(detail, R.id.tv_complete);
        TranStateCompleteActivity done = opened(TranStateCompleteActivity.class);
        // The form first shows the default card, masked to its last four digits.
        assertEquals("**** **** **** 3445", textOf(done, R.id.main_bill_upload_bank_card_tv_jiesuan));
        click(done, R.id.main_bill_upload_title_rel);
        BankCardActivity cards = opened(BankCardActivity.class);
        RecyclerView rv = cards.findViewById(R.id.rv_list);
        // Two rows are the account's existing card plus the one added above.
        waitUntil("the cards", () -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 2);
        // Tapping the second row picks the added card, closes the list and hands the card back to
        // the form, whose label changes to the new last four digits, 6543.
        tapRow(rv, 1);
        assertTrue(cards.isFinishing());
        assertEquals("**** **** **** 6543", textOf(done, R.id.main_bill_upload_bank_card_tv_jiesuan));
        pickPhoto(done, R.id.iv_selecte_bill);
        text(done, R.id.et_weight, "29.5");
        pickTime(done, R.id.tv_time);
        click(done, R.id.bt_complete);
        BillUploadSuccessActivity end = opened(BillUploadSuccessActivity.class);
        assertTrue(texts(end), texts(end).contains("结算票据已上传成功"));
        assertEquals("I", field("transports", "demindVehicleId", dv, "state"));
        assertEquals("C5099", field("transports", "demindVehicleId", dv, "cardId"));
        assertEquals("29.5", field("transports", "demindVehicleId", dv, "weight"));
        // The uploaded settlement bill is stored under the server's upload path.
        assertTrue(field("transports", "demindVehicleId", dv, "receiptFile").startsWith("data/upload/"));
        // Location: the completion fix goes up once, then updates stop (seen on another transport put in T).
        JsonObject other = find("transports", "demindVehicleId", "DV8001");
        // Takes the same lock as the other server-state edits so the server never sees the record
        // half changed.
        synchronized (server) { other.addProperty("state", "T"); }
        AMapLocationClient.feed(39.08, 117.19, "120100");
        waitUntil("the completion fix", () -> positions(other) == 1);
        AMapLocationClient.feed(39.07, 117.18, "120100");
        // Ten idle passes give any further upload time to arrive before the count is checked
        // again.
        for (int i = 0; i < 10; i++) idle();
        assertEquals(1, positions(other));
    }

    @Test
    public void completeTransportChecksImageWeightTimeAndThe300000Limit() {
        signIn("13800000003", "transit123");
        // DV8002 belongs to this driver's default card, which already carries DV8003's pending
        // freight.
        TranStateCompleteActivity done = completeScreen("DV8002");
        click(done, R.id.bt_complete);
        // Without a picked image the form answers with an alert, not a toast.
        assertEquals("请选择有效图片", answerAlert());
        pickPhoto(done, R.id.iv_selecte_bill);
        click(done, R.id.bt_complete);
        assertEquals("请填写有效结算吨数", toast());
        text(done, R.id.et_weight, "3720");   // due to the card 2400 (DV8003: 30 t × 80) + 3720 t × 80 = 300000
        click(done, R.id.bt_complete);
        assertEquals("请选择卸货时间", toast());
        pickTime(done, R.id.tv_time);
        click(done, R.id.bt_complete);
        // The total of exactly 300000 is refused, while 299920 below is accepted.
        assertEquals("该卡待收运费已超过30万，请选择其他银行卡", answerAlert());
        // The record must stay in T after the refusal, so a few idle passes let any request that
        // was sent land first.
        for (int i = 0; i < 5; i++) idle();
        assertEquals("T", field("transports", "demindVehicleId", "DV8002", "state"));
        text(done, R.id.et_weight, "3719");   // 299920 stays under the limit
        click(done, R.id.bt_complete);
        opened(BillUploadSuccessActivity.class);
        assertEquals("I", field("transports", "demindVehicleId", "DV8002", "state"));
    }

    @Test
    public void uploadSuccessPageSwitchesTabsAndOpensTheOrder() {
        login("13800000003", "transit123");
        HomeFragment home = HomeOrdersTest.home(opened(MainActivity.class));
        // Opens the second and third tabs once so their lists exist and hold DV8002 and DV8003,
        // and the page can reload them.
        for (int tab = 1; tab <= 2; tab++) {   // the lists shown before
            // A copy of the loop variable, because the lambda below can only capture an
            // effectively final value.
            int page = tab;
            ((ViewGroup) home.getView().findViewById(R.id.ll_tab)).getChildAt(page).performClick();
            waitUntil("list " + page, () -> HomeOrdersTest.list(home, page) != null && HomeOrdersTest.ids(HomeOrdersTest.list(home, page)).equals(Arrays.asList("DV800" + (page + 1))));
        }
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        RxSPTool.putString(app, "vehicleState", "A");
        synchronized (server) { find("transports", "demindVehicleId", "DV8002").addProperty("state", "I"); }   // as completing it does
        Bundle b = new Bundle();   // as TranStateCompleteActivity passes it
        b.putSerializable("code_type", "结束运输");
        b.putSerializable("hobrb", row("DV8003"));
        BillUploadSuccessActivity end = open(BillUploadSuccessActivity.class, new Intent(app, BillUploadSuccessActivity.class).putExtras(b));
        // Each key is followed by a colon and the event's message, which is empty for these two.
        assertEquals(Arrays.asList("首页切换tab页:3", "已接单列表页刷新:"), seen.keys);
        // The page clears the vehicle state that was stored as A above.
        assertNull(RxSPTool.getString(app, "vehicleState"));
        // The completed list reloads to two rows: DV8003 plus DV8002, now in I.
        waitUntil("the completed list reloaded", () -> HomeOrdersTest.list(home, 2).getData().size() == 2);
        assertTrue(texts(end).contains("此运单已成功转入已完成状态下"));
        click(end, R.id.tv_see_order);
        OrderDetailCompleteActivity detail = opened(OrderDetailCompleteActivity.class);
        waitUntil("the detail", () -> texts(detail).contains("已完成"));
        assertTrue(end.isFinishing());
        seen.keys.clear();
        // A deep copy, so the edits below leave the DV8003 record itself unchanged.
        JsonObject started = find("transports", "demindVehicleId", "DV8003").deepCopy();   // as starting one does
        started.addProperty("demindVehicleId", "DV8009");
        started.addProperty("state", "T");
        synchronized (server) { server.state().getAsJsonArray("transports").add(started); }
        // The same bundle is reused; only the action text changes, and the row stays DV8003.
        b.putSerializable("code_type", "开始运输");
        BillUploadSuccessActivity begun = open(BillUploadSuccessActivity.class, new Intent(app, BillUploadSuccessActivity.class).putExtras(b));
        // Starting sends a different pair of events from ending: switch to tab 2 and close the
        // waiting-order detail.
        assertEquals(Arrays.asList("首页切换tab页:2", "关闭待接单详情页:"), seen.keys);
        assertTrue(texts(begun).contains("此运单已成功转入运输中状态下"));
        waitUntil("the transport list reloaded", () -> HomeOrdersTest.ids(HomeOrdersTest.list(home, 1)).equals(Arrays.asList("DV8009")));
        // The navigate button also closes the page.
        click(begun, R.id.tv_navi);
        assertTrue(begun.isFinishing());
        EventBus.getDefault().unregister(seen);
    }

    @Test
    public void startTransportUploadsTheChosenFactoryBill() {
        signIn("13800000001", "driver123");
        TranStateStartActivity start = startScreen();
        // The photo is picked before `start()` fills and submits, so the factory bill goes up with
        // the start.
        pickPhoto(start, R.id.iv_selecte_bill);
        start(start);
        String file = field("transports", "demindCarrierId", "DC7003", "primaryReceiptFile");
        assertTrue(String.valueOf(file), String.valueOf(file).startsWith("data/upload/"));
    }

    @Test
    public void acceptOfAnOrderWithdrawnSinceTheListLoadedSaysSo() {
        login("13800000001", "driver123");
        BaseQuickAdapter<HomeOrderBean.RowsBean, ?> wait = HomeOrdersTest.list(HomeOrdersTest.home(opened(MainActivity.class)), 0);
        waitUntil("orders to take", () -> wait.getData().size() == 3);
        // The order disappears from the server after the list loaded, so its row is still shown
        // and can still be clicked.
        synchronized (server) { server.state().getAsJsonArray("orders").remove(find("orders", "demindId", "D3002")); }
        // The accept button comes from a freshly bound row for D3002's position in the list.
        bound(wait, HomeOrdersTest.ids(wait).indexOf("D3002")).findViewById(R.id.u_order_bottom_btn_four).performClick();
        waitUntil("the answer", () -> "运单不存在".equals(toast()));
        // The loading dialog must be closed again after the server's refusal.
        assertFalse(loading());
    }

    @Test
    public void acceptWhileTheBackendIsUnreachableSaysSoAndClosesTheDialog() {
        login("13800000001", "driver123");
        BaseQuickAdapter<HomeOrderBean.RowsBean, ?> wait = HomeOrdersTest.list(HomeOrdersTest.home(opened(MainActivity.class)), 0);
        waitUntil("orders to take", () -> wait.getData().size() == 3);
        // Stopping the server makes the accept request fail at the network level.
        server.stop();
        bound(wait, HomeOrdersTest.ids(wait).indexOf("D3002")).findViewById(R.id.u_order_bottom_btn_four).performClick();
        waitUntil("the failure", () -> !loading());
        // The error toast names the local address the app tries to reach.
        assertTrue(String.valueOf(toast()), String.valueOf(toast()).contains("127.0.0.1"));
    }

    @Test
    public void transportRowWithoutDefaultCardAsksForOne() {
        login("13800000003", "transit123");
        HomeFragment home = HomeOrdersTest.home(opened(MainActivity.class));
        ((ViewGroup) home.getView().findViewById(R.id.ll_tab)).getChildAt(1).performClick();
        waitUntil("the transport list", () -> HomeOrdersTest.list(home, 1) != null && HomeOrdersTest.list(home, 1).getData().size() == 1);
        // With defaults set to 1 the account has no default card, as the prompt below expects.
        synchronized (server) { find("cards", "cardId", "C5002").addProperty("defaults", "1"); }
        bound(HomeOrdersTest.list(home, 1), 0).findViewById(R.id.u_order_bottom_btn_two).performClick();
        waitUntil("the prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "请先设置默认银行卡".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        answerAlert();
        // Answering the prompt opens the bank card list.
        assertEquals(BankCardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    /** A list row as its adapter binds it. */
    @SuppressWarnings("unchecked")
    private static View bound(BaseQuickAdapter a, int pos) {
        // A throwaway parent with a layout manager lets the adapter inflate and bind a row outside
        // any screen.
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        // The holder is made for the row's own view type, so rows of different layouts get the
        // right view.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        // Binding runs the adapter's conversion for that position, which sets the texts and click
        // listeners the tests then use.
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /**
     * Records every `EventBaseModel` posted while it is registered on the default bus, as key,
     * colon and message, in arrival order.
     */
    public static class Seen {
        final List<String> keys = new ArrayList<>();

        @Subscribe
        public void on(EventBaseModel e) {
            keys.add(e.getKey() + ":" + e.getMsg());
        }
    }

    /** The start screen as SubscribeOrderAdapter opens it for an order with one manager (D3002). */
    private TranStateStartActivity startScreen() {
        // A deep copy keeps the server's order unchanged while the extras are built.
        JsonObject d = find("orders", "demindId", "D3002").deepCopy();
        // The carrier id set here is the one the transport record is later found by.
        d.addProperty("demindCarrierId", "DC7003");
        // Drops the carriers list, leaving the one-manager form of the order the screen expects.
        d.remove("carriers");
        Bundle b = new Bundle();
        // The JSON goes through fastjson into the same bean type the list uses, passed under the
        // `hobrb` key.
        b.putSerializable("hobrb", JSON.parseObject(d.toString(), HomeOrderBean.RowsBean.class));
        return open(TranStateStartActivity.class, new Intent(app, TranStateStartActivity.class).putExtras(b));
    }

    /**
     * Fills a valid weight and time, submits, and returns the success page; the start screen must
     * be finishing by then.
     */
    private BillUploadSuccessActivity start(TranStateStartActivity start) {
        text(start, R.id.et_weight, "30");
        pickTime(start, R.id.tv_time);
        click(start, R.id.bt_complete);
        BillUploadSuccessActivity ok = opened(BillUploadSuccessActivity.class);
        assertTrue(start.isFinishing());
        return ok;
    }

    /** The in-transport detail as its list row opens it, then 运输完成. */
    private TranStateCompleteActivity completeScreen(String demindVehicleId) {
        // The detail screen takes the row under the `order` key, not `hobrb`.
        Bundle b = new Bundle();
        b.putSerializable("order", row(demindVehicleId));
        OrderDetailInTransportActivity detail = open(OrderDetailInTransportActivity.class, new Intent(app, OrderDetailInTransportActivity.class).putExtras(b));
        // Waits for the detail's own load to end before pressing complete.
        waitUntil("the detail", () -> !loading());
        click(detail, R.id.tv_complete);
        return opened(TranStateCompleteActivity.class);
    }

    private void addCard(String cardId, String memberId, String bankNo) {
        JsonObject c = new JsonObject();
        // Every field is stored as a string, including `defaults`.
        for (String[] kv : new String[][]{{"cardId", cardId}, {"memberId", memberId}, {"bankNo", bankNo}, {"bankType", "ABC"}, {"custName", "张师傅"}, {"defaults", "1"}})
            c.addProperty(kv[0], kv[1]);
        synchronized (server) { server.state().getAsJsonArray("cards").add(c); }
    }

    private int positions(JsonObject t) {
        // Reads under the lock because uploads add to this array while the test runs.
        synchronized (server) { return t.getAsJsonArray("positions").size(); }
    }
}
