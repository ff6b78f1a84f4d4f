/*
 * Drives the driver's information-fee payment through the app against the fake backend in
 * `server`, then checks both the screens and the backend data the app changed. `unpaid()` seeds an
 * unpaid reservation, and `payScreen()` logs in and walks from that order's detail to the pay
 * screen. `weightScreen()` reaches the take-by-weight screen through the home list and the manager
 * chooser instead. The tests then click, type the pay password on the `PayPop` keypad and inspect
 * the next started intent. `field()` reads private fields by reflection, which is how the tests
 * wait for the pay screen's balance and reach `PayPop`'s popup window.
 */
package com.jalrolin.diver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.home.activity.ChoiceManagerActivity;
import com.jalrolin.diver.home.activity.PayMsgCostActivity;
import com.jalrolin.diver.home.activity.PaySuccessActivity;
import com.jalrolin.diver.home.activity.TransportWeightActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailSubscribeActivity;
import com.jalrolin.diver.view.PayPop;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Paying the information fee, the pay-success screen, taking an order by weight. */
public class PayTest extends AppTestBase {


    /** A reservation the driver has not paid for yet (state W), as the backend keeps it for order D3001. */
    private JsonObject unpaid() {
        // Gson's lenient parser accepts the unquoted keys and single quotes here. State W with
        // informationFeeState N is the starting point that the wallet test later sees turn into O
        // and Y.
        JsonObject t = JsonParser.parseString("{demindVehicleId:'DV8100',demindVehicleNum:'YD8100',demindId:'D3001',demindCarrierId:'DC7001',"
                + "memberId:'V1001',state:'W',createTime:'2026-12-16 12:00:00',informationFeeState:'N',positions:[]}").getAsJsonObject();
        // Adding to the live transports array is what makes the backend list this order. Returning
        // this same object lets a test read its state and informationFeeState after paying.
        server.state().getAsJsonArray("transports").add(t);
        return t;
    }

    /** From the reserved order's detail (opened by its id), 立即支付 opens the pay screen; waits for the balance. */
    private PayMsgCostActivity payScreen() {
        // Signs in as the driver whose wallet pays the fee. The wallet test expects 4950.00 to be
        // left after the ¥50 fee.
        login("13800000001", "driver123");
        MainActivity main = opened(MainActivity.class);
        // The detail is opened by DV8100, the demindVehicleId that `unpaid()` seeds, so `unpaid()`
        // must run before this helper.
        OrderDetailSubscribeActivity.startOrderDetail(main, "DV8100");
        OrderDetailSubscribeActivity d = opened(OrderDetailSubscribeActivity.class);
        View payNow = d.findViewById(R.id.tv_pay_now);
        // The pay button only becomes visible once the order detail has loaded, so clicking
        // earlier would do nothing.
        waitUntil("the pay button", () -> payNow.getVisibility() == View.VISIBLE);
        payNow.performClick();
        PayMsgCostActivity pay = opened(PayMsgCostActivity.class);
        // Waits for the pay screen's private balance field to be filled, because the
        // not-enough-money check and the refusal toast depend on it. The assertion message carries
        // the screen's texts, so a failure shows what was on screen.
        waitUntil("the balance", () -> field(pay, "balance") != null);
        assertTrue(texts(pay), texts(pay).contains("¥50"));
        return pay;
    }

    /**
     * Uses `getDeclaredField`, so only fields declared on the object's own class are found, not
     * inherited ones. Any reflection failure becomes an `AssertionError`, so the test fails
     * instead of needing a checked exception.
     */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types digits on the pay-password pop-up's keyboard. */
    private void typePassword(String digits) {
        // The `PayPop` singleton's popupWindow is null until it is first shown, so both the null
        // check and `isShowing` are needed before reading its content view.
        waitUntil("the pay password pop-up", () -> {
            PopupWindow p = (PopupWindow) field(PayPop.getInstance(), "popupWindow");
            return p != null && p.isShowing();
        });
        View content = ((PopupWindow) field(PayPop.getInstance(), "popupWindow")).getContentView();
        // Each character is one click on its own key, so "123456" means six clicks, on the keys 1
        // through 6 in order.
        for (char c : digits.toCharArray()) key(content, String.valueOf(c)).performClick();
    }

    /**
     * Depth-first search for a clickable `TextView` whose text equals the key. Requiring a click
     * listener passes over a plain label with the same text. It returns null when nothing matches,
     * and `typePassword` then fails on `performClick`.
     */
    private static View key(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View k = key(((ViewGroup) v).getChildAt(i), text);
            if (k != null) return k;
        }
        return null;
    }

    @Test
    public void payFeeFromWalletWithPayPassword() {
        // Seeded before `payScreen()`, since the detail is opened by this order's vehicle id.
        JsonObject t = unpaid();
        PayMsgCostActivity pay = payScreen();
        pay.findViewById(R.id.bt_pay).performClick();
        // A wrong password first: the refusal toast appears and the pay screen stays, so `bt_pay`
        // can reopen the pop-up for a second try.
        typePassword("000000");
        waitUntil("the refusal", () -> "支付密码错误".equals(toast()));
        pay.findViewById(R.id.bt_pay).performClick();
        typePassword("123456");
        Intent ok = nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("DV8100", ok.getStringExtra("demind_vehicle_id"));
        assertEquals("余额支付", ok.getStringExtra("pay_model"));
        // 4950.00 is the driver's balance after the ¥50 fee has been taken.
        assertEquals("4950.00", server.account("13800000001").get("balance").getAsString());
        // Read from the same seeded object, so these show how the backend changed the reservation:
        // state W became O, and fee state N became Y.
        assertEquals("O", t.get("state").getAsString());
        assertEquals("Y", t.get("informationFeeState").getAsString());
    }

    @Test
    public void payRefusedWithoutEnoughBalanceUnpaidByAlipayAndWechatResultsArrive() {
        // The returned reservation is not needed here; only the balance set on the next line
        // matters.
        unpaid();
        server.account("13800000001").addProperty("balance", "50.00");    // equal to the fee: refused, as the code means
        PayMsgCostActivity pay = payScreen();
        // The not-enough-money notice shows as soon as the screen loads, before any click.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_no_enough_money).getVisibility());
        pay.findViewById(R.id.bt_pay).performClick();
        assertEquals("余额不足,请充值", toast());
        pay.findViewById(R.id.rl_we_chat_pay).performClick();
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_we_chat_pay)).isChecked());
        pay.findViewById(R.id.bt_pay).performClick();
        // No WeChat app is present in the test environment, so choosing WeChat gives the install
        // prompt instead of a payment.
        assertEquals("请先安装微信再执行该操作。", toast());
        pay.findViewById(R.id.rl_we_ali_pay).performClick();
        // In the test environment an Alipay attempt ends in the 支付失败 toast.
        pay.findViewById(R.id.bt_pay).performClick();
        waitUntil("the Alipay failure", () -> "支付失败".equals(toast()));
        // Neither the refused wallet payment nor the failed Alipay attempt took any money.
        assertEquals("50.00", server.account("13800000001").get("balance").getAsString());
        // Clears earlier toasts, because the Alipay failure left the same 支付失败 text that the
        // WeChat result is now checked for.
        ShadowToast.reset();
        // Delivers a WeChat pay result of -2. The test expects the failure toast and the pay
        // screen staying open; a result of 0 then leads to the success screen.
        wechatAnswers(-2);
        assertEquals("支付失败", toast());
        assertFalse(pay.isFinishing());
        wechatAnswers(0);
        Intent ok = nextStarted();
        // The three values are joined into one string, so a single mismatch message shows all of
        // them.
        assertEquals(PaySuccessActivity.class.getName() + "|微信支付|DV8100", ok.getComponent().getClassName() + "|" + ok.getStringExtra("pay_model") + "|" + ok.getStringExtra("demind_vehicle_id"));
        assertTrue(pay.isFinishing());
    }

    /** The order D3001 and its bidder DC7001 as the manager chooser lists them, then the weight screen for them. */
    private TransportWeightActivity weightScreen() {
        login("13800000001", "driver123");
        MainActivity main = opened(MainActivity.class);
        BaseQuickAdapter list = HomeOrdersTest.list(HomeOrdersTest.home(main), 0);
        // The backend lists three orders that can be taken; waiting for exactly that count means
        // the list has finished loading.
        waitUntil("orders to take", () -> list.getData().size() == 3);
        HomeOrderBean.RowsBean order = (HomeOrderBean.RowsBean) list.getItem(OrderTakingTest.pos(list, "D3001"));
        ChoiceManagerActivity.start(main, order);
        ChoiceManagerActivity c = opened(ChoiceManagerActivity.class);
        BaseQuickAdapter a = (BaseQuickAdapter) ((RecyclerView) c.findViewById(R.id.rv_list)).getAdapter();
        // Order D3001 has two bidders, and the first row is expected to be DC7001.
        waitUntil("the bidders", () -> a.getData().size() == 2);
        ManagerListBean.RowsBean m = (ManagerListBean.RowsBean) a.getItem(0);
        assertEquals("DC7001", m.getDemindCarrierId());
        // Starts the weight screen from the chooser with the chosen bidder row and the order, as
        // the chooser itself would.
        TransportWeightActivity.start(c, m, order);
        return opened(TransportWeightActivity.class);
    }

    @Test
    public void takeOrderByWeight() {
        TransportWeightActivity w = weightScreen();
        String t = texts(w);
        // Checks the shown figures: 200吨 of goods, 王经理 as manager, a 50元 fee and 85元/吨.
        assertTrue(t, t.contains("支付") && t.contains("200吨") && t.contains("王经理") && t.contains("50元") && t.contains("85元/吨"));
        ((CheckBox) w.findViewById(R.id.cb_agree)).setChecked(false);
        // With the agreement box unchecked, pay only shows the 请先勾选协议 dialog and takes nothing.
        w.findViewById(R.id.bt_pay).performClick();
        assertTrue(OrderTakingTest.dialogText(), OrderTakingTest.dialogText().contains("请先勾选协议"));
        ((CheckBox) w.findViewById(R.id.cb_agree)).setChecked(true);
        w.findViewById(R.id.bt_pay).performClick();
        Intent ok = nextStarted();
        assertEquals(PaySuccessActivity.class.getName(), ok.getComponent().getClassName());
        // Index 3 is the transport appended after the three already there, which is the one this
        // take created.
        JsonObject tr = server.state().getAsJsonArray("transports").get(3).getAsJsonObject();
        assertEquals(tr.get("demindVehicleId").getAsString(), ok.getStringExtra("demind_vehicle_id"));
        assertEquals("DC7001", tr.get("demindCarrierId").getAsString());
        assertEquals("O", tr.get("state").getAsString());
        // The chat group id handed to the success screen, which
        // `paySuccessGreetsGroupAndShowsTheOrder` looks for among the conversations.
        assertEquals(900001L, ok.getLongExtra("group_id", -1));
    }

    @Test
    public void paySuccessGreetsGroupAndShowsTheOrder() {
        TransportWeightActivity w = weightScreen();
        // Pay goes through without touching cb_agree, so the agreement box starts out checked on
        // this screen.
        w.findViewById(R.id.bt_pay).performClick();
        PaySuccessActivity s = opened(PaySuccessActivity.class);
        assertTrue(texts(s), texts(s).contains("余额支付") && texts(s).contains("50元") && texts(s).contains("此运单已成功转入预约中状态下。"));
        Conversation group = null;
        // Scans every conversation for the group id from the take; if several match, the last one
        // is kept.
        for (Conversation c : JMessageClient.getConversationList()) if (c.getGroupId() == 900001L) group = c;
        // Only the start and end of the greeting are fixed; the text between them is not checked.
        assertTrue(group != null && group.getLatestText().startsWith("大家好,我是") && group.getLatestText().endsWith("车的司机"));
        s.findViewById(R.id.bt_to_home).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        s.findViewById(R.id.bt_see_order).performClick();
        OrderDetailSubscribeActivity d = opened(OrderDetailSubscribeActivity.class);
        // Either the demand number or the goods name showing means the reserved order has loaded.
        waitUntil("the reserved order", () -> texts(d).contains("XQ20261201001") || texts(d).contains("螺纹钢"));
        assertTrue(texts(d), texts(d).contains("预约中") && texts(d).contains("开始运输"));
    }

    @Test
    public void tappingTheAlipayBoxItselfPaysByAlipay() {
        unpaid();
        PayMsgCostActivity pay = payScreen();
        CheckBox ali = pay.findViewById(R.id.cb_ali_pay);
        int[] at = new int[2];
        ali.getLocationInWindow(at);
        // Centre of the checkbox in window coordinates, so the touch lands on the box itself
        // rather than on its row.
        float x = at[0] + ali.getWidth() / 2f, y = at[1] + ali.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = pay.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 20 ms apart, sent through the decor view, make a real
        // tap. The following `idle()` runs the work this tap posts.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertTrue(ali.isChecked());
        // Checking Alipay clears the wallet choice, so only one payment method is selected at a
        // time.
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_we_wallet_pay)).isChecked());
        pay.findViewById(R.id.bt_pay).performClick();
        waitUntil("the Alipay failure", () -> "支付失败".equals(toast()));
    }

    /**
     * Same wait as in `typePassword`, but it returns the shown window so tests can read or dismiss
     * it.
     */
    private static PopupWindow popup() {
        waitUntil("the pay password pop-up", () -> {
            PopupWindow p = (PopupWindow) field(PayPop.getInstance(), "popupWindow");
            return p != null && p.isShowing();
        });
        return (PopupWindow) field(PayPop.getInstance(), "popupWindow");
    }

    @Test
    public void payPopUpShowsTheFeeAndBelongsToItsScreen() {
        unpaid();
        PayMsgCostActivity pay = payScreen();
        // Shows the pop-up directly with a null third argument, then dismisses it, before paying
        // through the screen.
        PayPop.getInstance().showPayWindow(pay, pay.findViewById(R.id.rl_wallet_pay), null);
        popup().dismiss();
        pay.findViewById(R.id.bt_pay).performClick();
        // The pop-up shows the fee with the full-width ￥, a different character from the ¥ on the
        // pay screen, so this comparison must use it exactly.
        assertEquals("￥50", ((TextView) popup().getContentView().findViewById(R.id.tv_money)).getText().toString());
        popup().dismiss();
        pay.finish();
        PayMsgCostActivity again = open(PayMsgCostActivity.class, pay.getIntent());
        waitUntil("the balance", () -> field(again, "balance") != null);
        again.findViewById(R.id.bt_pay).performClick();
        // After the first screen finished and a new one opened with the same intent, the
        // singleton's pop-up must be built on the new screen rather than the finished one.
        assertSame(again, popup().getContentView().getContext());
        typePassword("123456");
        assertEquals(PaySuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
