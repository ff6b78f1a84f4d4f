/*
 * Robolectric tests for taking a waiting order: row buttons, the waiting-order detail, the manager
 * chooser, and the checks made before an accept goes through. The helpers log in and wait for the
 * list, find a row by demand id, and bind that row into a throwaway RecyclerView so its buttons
 * are real views. They also flatten dialog text for matching. The tests edit the fake server's
 * accounts, orders and cards between clicks, then read the next started Intent or wait for dialogs
 * and toasts. Row button four is the accept button and button three opens the detail.
 */
package com.jalrolin.diver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.home.activity.ChoiceManagerActivity;
import com.jalrolin.diver.home.activity.OrderDetailWaitTakeActivity;
import com.jalrolin.diver.login.activity.AuthWebActivity;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.myOrder.activity.ChangeCarInfoAct;
import com.jalrolin.diver.myOrder.activity.TranStateStartActivity;
import com.jalrolin.diver.view.ManagerListDialog;
import com.vondear.rxtool.RxSPTool;

import com.jalrolin.diver.bean.eventBus.OrderDetailChange;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The waiting-order detail, the accept chain from a row and from the detail, the row label matrix, choosing a manager. */
public class OrderTakingTest extends AppTestBase {


    /** Logs in, opens the home tab and waits for the orders to take. */
    BaseQuickAdapter waitList(String mobile, String pwd) {
        login(mobile, pwd);
        MainActivity main = opened(MainActivity.class);
        BaseQuickAdapter a = HomeOrdersTest.list(HomeOrdersTest.home(main), 0);
        waitUntil("orders to take", () -> a.getData().size() == 3);
        return a;
    }

    static int pos(BaseQuickAdapter a, String demindId) {
        // Linear search by demand id; an id not in the list fails the test with that id as the
        // message.
        for (int i = 0; i < a.getData().size(); i++) if (((HomeOrderBean.RowsBean) a.getItem(i)).getDemindId().equals(demindId)) return i;
        throw new AssertionError(demindId);
    }

    /** A row as the list binds it. */
    static View row(BaseQuickAdapter a, int pos) {
        // Each call builds a new, unattached RecyclerView and binds the row again, so the view
        // reflects the bean's current fields. Tests that change a bean call row again to see the
        // new label.
        RecyclerView rv = new RecyclerView(org.robolectric.RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        return bind(a, rv, pos);
    }

    static View bind(BaseQuickAdapter a, RecyclerView rv, int pos) {
        // createViewHolder followed by bindViewHolder is what the adapter does for a row coming on
        // screen. Using the item view type of pos means a position past the data binds the list's
        // end row, which HomeOrdersTest relies on for paging.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }


    static Button four(BaseQuickAdapter a, String demindId) {
        return row(a, pos(a, demindId)).findViewById(R.id.u_order_bottom_btn_four);
    }

    static String dialogText() {
        // getLatestDialog returns null when no dialog has been shown, so callers first wait for a
        // dialog or its text.
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Each TextView's text, Buttons included, is appended with a '|' separator in depth-first
        // order, so contains checks see every label in the dialog.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Opens the detail of one waiting order from its row's 运单详情 button and waits for its bottom button. */
    OrderDetailWaitTakeActivity detail(BaseQuickAdapter a, String demindId, String label) {
        // Button three on the row opens the detail.
        row(a, pos(a, demindId)).findViewById(R.id.u_order_bottom_btn_three).performClick();
        OrderDetailWaitTakeActivity d = opened(OrderDetailWaitTakeActivity.class);
        TextView bottom = (TextView) ((LinearLayout) d.findViewById(R.id.ll_buttom_bar)).getChildAt(0);
        // The wait needs both the expected label and the order number's "XQ" prefix, so a
        // half-loaded detail does not pass.
        waitUntil("the detail", () -> bottom.getText().toString().equals(label) && texts(d).contains("XQ"));
        return d;
    }

    static TextView bottom(Activity d) {
        // The bottom bar's first child is the detail's accept button, whose label and enabled
        // state change with the order.
        return (TextView) ((LinearLayout) d.findViewById(R.id.ll_buttom_bar)).getChildAt(0);
    }

    @Test
    public void waitingDetailShowsOrderManagersAndMenu() {
        OrderDetailWaitTakeActivity d = detail(waitList("13800000001", "driver123"), "D3001", "我要接单");
        String t = texts(d);
        assertTrue(t, t.contains("未承运") && t.contains("螺纹钢") && t.contains("300吨") && t.contains("2位") && t.contains("XQ20261201001") && t.contains("需带篷布"));
        d.findViewById(R.id.iv_manager).performClick();
        waitUntil("the managers dialog", () -> ShadowDialog.getLatestDialog() instanceof ManagerListDialog);
        RecyclerView managers = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        assertEquals(2, ((BaseQuickAdapter) managers.getAdapter()).getData().size());
        shadowOf(d).clickMenuItem(R.id.action_service_customer);
        Intent dial = nextStarted();
        // The customer service menu item starts a dial Intent with a tel URI instead of placing
        // the call.
        assertEquals("tel:4001234567", dial.getData().toString());
        shadowOf(d).clickMenuItem(R.id.action_share);
        assertTrue(dialogText(), dialogText().contains("分享到"));
        // a push that the order changed (licences now in review) reloads the detail and its button
        JsonObject cs = new JsonObject();
        // The server keeps licence and car states per order on the account. Drivers state 1 with
        // vehicle state 4 is the same combination as the row matrix's disabled in-review entry.
        cs.addProperty("driversLicenseState", 1);
        cs.addProperty("vehicleLicenseState", 4);
        cs.addProperty("carState", "A");
        server.account("13800000001").getAsJsonObject("carStates").add("D3001", cs);
        // Posting OrderDetailChange with this demand id makes the open detail reload from the
        // server.
        EventBus.getDefault().post(new OrderDetailChange("D3001"));
        waitUntil("the reloaded button", () -> bottom(d).getText().toString().equals("审核中"));
        assertFalse(bottom(d).isEnabled());
    }

    @Test
    public void acceptFromRowWithOneManagerOpensStartTransport() {
        BaseQuickAdapter a = waitList("13800000001", "driver123");
        // D3002 has a single bidding manager, so accepting skips the chooser. It starts
        // TranStateStartActivity directly, with the order under "hobrb" carrying that manager's
        // carrier id.
        Button b = four(a, "D3002");
        assertEquals("我要接单", b.getText().toString());
        b.performClick();
        Intent i = nextStarted();
        assertEquals(TranStateStartActivity.class.getName(), i.getComponent().getClassName());
        HomeOrderBean.RowsBean order = (HomeOrderBean.RowsBean) i.getExtras().getSerializable("hobrb");
        assertEquals("DC7003", order.getDemindCarrierId());
        TranStateStartActivity start = open(TranStateStartActivity.class, i);
        assertTrue(texts(start), texts(start).contains("上传出厂票据"));
    }

    @Test
    public void acceptChainStopsAtEachFailedCheck() {
        BaseQuickAdapter a = waitList("13800000001", "driver123");
        // authorization withdrawn on the server after the list loaded: status "0" opens the authorization page
        server.account("13800000001").addProperty("authenticationStatus", "0");
        four(a, "D3001").performClick();
        Intent auth = nextStarted();
        assertEquals(AuthWebActivity.class.getName(), auth.getComponent().getClassName());
        // The authorization page receives the whole order under "homeRows".
        assertEquals("D3001", ((HomeOrderBean.RowsBean) auth.getExtras().getSerializable("homeRows")).getDemindId());
        server.account("13800000001").addProperty("authenticationStatus", "1");
        // no bank card: a prompt whose OK opens the card list
        JsonArray cards = server.state().getAsJsonArray("cards");
        // The card is taken off the server, and put back once the card prompt has been checked.
        JsonObject card = cards.remove(0).getAsJsonObject();
        four(a, "D3001").performClick();
        waitUntil("the bank card prompt", () -> ShadowDialog.getLatestDialog() != null && dialogText().contains("请先绑定银行卡"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(BankCardActivity.class.getName(), nextStarted().getComponent().getClassName());
        cards.add(card);
        // no manager bids on the order
        server.state().getAsJsonArray("orders").get(2).getAsJsonObject().add("carriers", new JsonArray());
        four(a, "D3003").performClick();
        waitUntil("the no-manager toast", () -> String.valueOf(toast()).endsWith("失败"));
        // a transport already running (stored at login): a notice, no request
        RxSPTool.putString(app, "vehicleState", "A");
        // This check is made locally from the stored value, so idle is enough and no server answer
        // is awaited.
        four(a, "D3001").performClick();
        idle();
        assertTrue(dialogText(), dialogText().contains("当前已有运输中的运单,请先完成运输"));
    }

    @Test
    public void rowButtonLabelFollowsLicenceStates() {
        BaseQuickAdapter a = waitList("13800000001", "driver123");
        HomeOrderBean.RowsBean r = (HomeOrderBean.RowsBean) a.getItem(0);
        // Each entry reads "auth,drivers,vehicle:label:enabled". Only the first three numbers are
        // parsed, so the fourth in the first two entries has no effect. For example,
        // "1,1,4:审核中:false" sets auth 1, drivers 1 and vehicle 4 and expects a disabled button
        // with that label.
        String[] expect = {"0,1,4,4:授权认证:true", "2,1,4,4:授权认证:true", "1,0,4:接单认证:true", "1,2,1:认证失败:true", "1,1,3:已过期:true",
                "1,3,2:认证失败:true", "1,1,4:审核中:false", "1,4,1:审核中:false", "1,5,4:我要接单:true", "1,4,5:我要接单:true"};
        for (String e : expect) {
            String[] p = e.split(":"), st = p[0].split(",");
            // The states are written into the adapter's own bean, and row rebinds it, so each
            // entry is checked without a reload.
            r.setAuthenticationStatus(Integer.parseInt(st[0]));
            r.setDriversLicenseState(Integer.parseInt(st[1]));
            r.setVehicleLicenseState(Integer.parseInt(st[2]));
            Button b = row(a, 0).findViewById(R.id.u_order_bottom_btn_four);
            assertEquals(e, p[1], b.getText().toString());
            assertEquals(e, Boolean.parseBoolean(p[2]), b.isEnabled());
        }
        // Auth 1 and vehicle state 5 are left from the last entry; with drivers state 0, the click
        // opens ChangeCarInfoAct for this order's demand id.
        r.setDriversLicenseState(0);
        row(a, 0).findViewById(R.id.u_order_bottom_btn_four).performClick();
        Intent edit = nextStarted();
        assertEquals(ChangeCarInfoAct.class.getName(), edit.getComponent().getClassName());
        assertEquals(r.getDemindId(), edit.getStringExtra("demindId"));
    }

    @Test
    public void authorizationFromRow() {
        // The status is set before login, so the loaded row already shows the authorization label.
        server.account("13800000001").addProperty("authenticationStatus", "0");
        Button b = four(waitList("13800000001", "driver123"), "D3001");
        assertEquals("授权认证", b.getText().toString());
        b.performClick();
        Intent auth = nextStarted();
        assertEquals(AuthWebActivity.class.getName(), auth.getComponent().getClassName());
        // The authorization page gets the account's mobile, party id and driver's licence state as
        // extras.
        assertEquals("13800000001", auth.getStringExtra("mobile"));
        assertEquals("P1001", auth.getStringExtra("partyId"));
        assertEquals(4, auth.getIntExtra("driversLicenseState", -1));
    }

    @Test
    public void chooseManagerGoesOnWithTheChosenOne() {
        OrderDetailWaitTakeActivity d = detail(waitList("13800000001", "driver123"), "D3001", "我要接单");
        bottom(d).performClick();
        ChoiceManagerActivity c = opened(ChoiceManagerActivity.class);
        RecyclerView rv = c.findViewById(R.id.rv_list);
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        waitUntil("the bidders", () -> a.getData().size() == 2);
        c.findViewById(R.id.tv_complete).performClick();
        // Completing with no manager checked only shows a toast and starts nothing.
        assertEquals("请选择经理人", toast());
        // The bidders can come back in either order, so the row for DC7002 is found by its carrier
        // id.
        int li = ((ManagerListBean.RowsBean) a.getItem(0)).getDemindCarrierId().equals("DC7002") ? 0 : 1;
        tapRow(rv, li);
        // Tapping a row marks its bean as checked, and the complete button passes that manager on.
        assertTrue(((ManagerListBean.RowsBean) a.getItem(li)).isCheck());
        c.findViewById(R.id.tv_complete).performClick();
        Intent i = nextStarted();
        assertEquals(TranStateStartActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("DC7002", ((HomeOrderBean.RowsBean) i.getExtras().getSerializable("hobrb")).getDemindCarrierId());
        TranStateStartActivity start = open(TranStateStartActivity.class, i);
        assertFalse(start.isFinishing());
    }

    @Test
    public void detailOpenedByIdAloneBeforeItLoads() {
        signIn("13800000001", "driver123");
        OrderDetailWaitTakeActivity d;
        synchronized (server) {     // the backend answers nothing while the test holds it: the detail has not loaded
            // The detail is opened with only the vehicle id extra, so it must load the whole order
            // itself.
            d = open(OrderDetailWaitTakeActivity.class, new Intent(app, OrderDetailWaitTakeActivity.class).putExtra("DEMIND_VEHICLE_ID", "D3001"));
            d.findViewById(R.id.iv_pulisher_call).performClick();
            d.findViewById(R.id.iv_receiver_location).performClick();
            d.findViewById(R.id.iv_manager).performClick();
        }
        // None of the three taps starts an activity while the detail is still empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Once the monitor is released and the backend answers, the managers dialog shows with two
        // entries, without a new tap.
        waitUntil("the managers dialog", () -> ShadowDialog.getLatestDialog() instanceof ManagerListDialog);
        assertEquals(2, ((BaseQuickAdapter) ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_list)).getAdapter()).getData().size());
    }

    @Test
    public void orderWithdrawnWhileTakingItShowsTheServerMessage() {
        OrderDetailWaitTakeActivity d = detail(waitList("13800000001", "driver123"), "D3001", "我要接单");
        JsonArray orders = server.state().getAsJsonArray("orders");
        // D3001 is taken off the backend after its detail has loaded, so both requests that follow
        // get the server's not-found message.
        for (int i = 0; i < orders.size(); i++) if (orders.get(i).getAsJsonObject().get("demindId").getAsString().equals("D3001")) orders.remove(i);
        bottom(d).performClick();
        waitUntil("the manager list's answer", () -> "运单不存在".equals(toast()));
        ShadowToast.reset();
        // The chooser is started directly with the detail's loaded order, to check its own request
        // against the removed order.
        ChoiceManagerActivity.start(d, d.getOrder());
        ChoiceManagerActivity c = opened(ChoiceManagerActivity.class);
        waitUntil("the chooser's answer", () -> "运单不存在".equals(toast()));
        // When the bidder list fails to load, the chooser hides its complete button.
        assertEquals(View.GONE, c.findViewById(R.id.tv_complete).getVisibility());
    }
}
