/*
 * Exercises the wallet and the screens it leads to under Robolectric, checking both what each
 * screen shows and what the server's account state holds afterwards. The wallet is built through
 * an ActivityController, so a test can pause and resume it, which makes it fetch the balance
 * again. Other screens are reached by clicking a view and taking the activity that click started.
 * Withdrawals end on a popup keypad for the pay password, and recharges on the payment choices of
 * the recharge screen. Tests set up cases by editing server state before the screens load it.
 */
package com.jalrolin.diver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrolin.diver.R;
import com.jalrolin.diver.mine.activity.AccountDetailActivity;
import com.jalrolin.diver.mine.activity.AccountDetailListActivity;
import com.jalrolin.diver.mine.activity.AccountOrderDetailActivity;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.mine.activity.DrawRecodeActivity;
import com.jalrolin.diver.mine.activity.GetMoneyActivity;
import com.jalrolin.diver.mine.activity.PayPasswordSetActivity;
import com.jalrolin.diver.mine.activity.PutMoneyActivity;
import com.jalrolin.diver.mine.activity.PutMoneyBankCardActivity;
import com.jalrolin.diver.mine.activity.WalletActivity;
import com.jalrolin.diver.mine.bean.BankCardListBean;
import com.jalrolin.diver.myOrder.activity.BillSeeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WalletTest extends WalletTestBase {

    /** Nothing in the app starts the wallet; it is opened as its own start() would. */
    private ActivityController<WalletActivity> wallet(String mobile, String password, String shows) {
        signIn(mobile, password);
        // setup() runs the activity up to resumed; keeping the controller lets tests call
        // pause().resume() later.
        ActivityController<WalletActivity> c = Robolectric.buildActivity(WalletActivity.class, new Intent(app, WalletActivity.class)).setup();
        // The balance arrives after the screen starts, so the caller names the text to wait for,
        // such as "¥5000.00".
        waitUntil("the balance", () -> texts(c.get()).contains(shows));
        return c;
    }

    private <T extends Activity> T from(Activity a, int id, Class<T> cls) {
        a.findViewById(id).performClick();
        // opened(cls) then gives the screen the click started, which must be of that class.
        return opened(cls);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        // Runs the main looper so a toast posted by the click is shown before toast() reads the
        // latest one.
        idle();
        assertEquals(toast, toast());
    }

    /** Types the pay password on the popup's keyboard. */
    private void payPassword(String code) {
        waitUntil("the pay popup", () -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        // The keypad is a grid: each child of password_input is a row whose first three children
        // are key TextViews.
        ViewGroup keys = pop.getContentView().findViewById(R.id.password_input);
        // For each digit every row is scanned and the key showing that digit is clicked, so
        // "123456" presses six keys in order; a digit with no key presses nothing.
        for (char c : code.toCharArray())
            for (int r = 0; r < keys.getChildCount(); r++)
                for (int k = 0; k < 3; k++) {
                    TextView key = (TextView) ((ViewGroup) keys.getChildAt(r)).getChildAt(k);
                    if (key.getText().toString().equals(String.valueOf(c))) key.performClick();
                }
        // After the last digit the popup must have closed by itself.
        assertFalse(pop.isShowing());
    }

    @Test
    public void w2WalletShowsTheBalanceAndOpensItsRows() {
        ActivityController<WalletActivity> c = wallet("13800000001", "driver123", "¥5000.00");
        WalletActivity w = c.get();
        w.findViewById(R.id.fl_put_money).performClick();
        Intent put = nextStarted();
        assertEquals(PutMoneyActivity.class.getName(), put.getComponent().getClassName());
        // The recharge screen gets the balance as plain text, without the "¥" the wallet shows.
        assertEquals("5000.00", put.getStringExtra("balance"));
        w.findViewById(R.id.rl_bank_card).performClick();
        // -1 is only the fallback, so 0 shows the extra was actually set.
        assertEquals(0, nextStarted().getIntExtra(BankCardActivity.TYPE, -1));
        // ids and opens are paired by index: each row's click must start the screen at the same
        // position.
        int[] ids = {R.id.fl_get_money, R.id.rl_account_detail, R.id.get_moneg_record};
        Class<?>[] opens = {GetMoneyActivity.class, AccountDetailListActivity.class, DrawRecodeActivity.class};
        for (int i = 0; i < ids.length; i++) {
            w.findViewById(ids[i]).performClick();
            assertEquals(opens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // coming back to the wallet fetches the balance again
        server.account("13800000001").addProperty("balance", "4321.50");
        // Resuming makes the wallet load the balance again, picking up the changed server value.
        c.pause().resume();
        waitUntil("the new balance", () -> texts(w).contains("¥4321.50"));
    }

    @Test
    public void w3WithdrawToAPickedCardWithThePayPassword() {
        ActivityController<WalletActivity> c = wallet("13800000001", "driver123", "¥5000.00");
        GetMoneyActivity get = from(c.get(), R.id.fl_get_money, GetMoneyActivity.class);
        waitUntil("the drawable amount", () -> texts(get).contains("当前可用余额为:5000.00元"));
        // Tapping row 0 picks the first card and closes the list, handing the card back to the
        // withdrawal screen.
        BankCardActivity list = listed(from(get, R.id.ll_bank_card, BankCardActivity.class));
        tap(list, 0);
        assertTrue(list.isFinishing());
        assertTrue(texts(get), texts(get).contains("中国工商银行|**** **** **** 3445"));

        type(get, R.id.et_money, "100");
        get.findViewById(R.id.bt_next).performClick();
        // A wrong pay password: the server refuses it, the screen stays open and the balance is
        // untouched.
        payPassword("111111");
        waitUntil("the refusal", () -> "支付密码错误".equals(toast()));
        assertFalse(get.isFinishing());
        assertEquals("5000.00", server.account("13800000001").get("balance").getAsString());
        get.findViewById(R.id.bt_next).performClick();
        // The right code for this account; the screen closes once the server accepts the
        // withdrawal.
        payPassword("123456");
        waitUntil("the withdrawal", get::isFinishing);
        assertEquals("提现申请已提交", toast());

        c.pause().resume();
        // 5000.00 − 100 = 4900.00 once the resumed wallet reloads.
        waitUntil("the lower balance", () -> texts(c.get()).contains("¥4900.00"));
        DrawRecodeActivity draws = listed(from(c.get(), R.id.get_moneg_record, DrawRecodeActivity.class));
        // The new withdrawal is listed at 100.00, still in the 处理中 state.
        assertTrue(texts(draws), texts(draws).contains("100.00|") && texts(draws).contains("处理中"));
    }

    @Test
    public void withdrawAmountChecksAndAMissingPayPassword() {
        signIn("13800000003", "transit123");
        GetMoneyActivity get = open(GetMoneyActivity.class);
        // Available 1000.50 is the total 1200.50 less the locked 200.00.
        waitUntil("the drawable amount", () -> texts(get).contains("当前可用余额为:1000.50元|总金额:1200.50元|锁定金额:200.00元"));
        click(get, R.id.bt_next, "请选择提现银行卡");
        BankCardListBean.DataBean.RowsBean card = new BankCardListBean.DataBean.RowsBean();
        card.setCardId("C5002");
        card.setBankTypeName("中国建设银行");
        // A posted card row is what the picker sends back, so posting one selects C5002 without
        // opening the list.
        EventBus.getDefault().post(card);
        idle();
        click(get, R.id.bt_next, "请输入提现金额");
        // A lone "." gets past the empty check but is refused as not above zero.
        type(get, R.id.et_money, ".");
        click(get, R.id.bt_next, "提现金额不能小于0");
        // One cent above the 1000.50 available.
        type(get, R.id.et_money, "1000.51");
        click(get, R.id.bt_next, "金额已超过可提现金额");
        // Tapping the total fills in the whole available amount, 1000.50.
        get.findViewById(R.id.tv_totle_money).performClick();
        assertEquals("1000.50", ((TextView) get.findViewById(R.id.et_money)).getText().toString());
        // With an empty pay password on the server, the next step sends the user to set one
        // instead of showing the keypad.
        server.account("13800000003").addProperty("payPassword", "");
        get.findViewById(R.id.bt_next).performClick();
        opened(PayPasswordSetActivity.class);
        assertEquals("请设置支付密码", toast());
        // Nothing was withdrawn, so the total stays 1200.50.
        assertEquals("1200.50", server.account("13800000003").get("balance").getAsString());
    }

    @Test
    public void w4RechargeChecksBillingAndTheBankCardPage() {
        ActivityController<WalletActivity> c = wallet("13800000001", "driver123", "¥5000.00");
        PutMoneyActivity put = from(c.get(), R.id.fl_put_money, PutMoneyActivity.class);
        assertTrue(texts(put), texts(put).contains("可用余额:5000.00元"));
        click(put, R.id.tv_pay_now, "充值金额不能为空");
        type(put, R.id.et_money, ".");
        // Here "." is refused as an invalid amount, unlike the withdrawal screen's below-zero
        // message.
        click(put, R.id.tv_pay_now, "请输入有效金额");
        type(put, R.id.et_money, "100");
        click(put, R.id.tv_pay_now, "请选择充值方式");
        put.findViewById(R.id.rl_we_chat_pay).performClick();
        // No WeChat app is installed on the test device, so choosing WeChat stops at this toast.
        click(put, R.id.tv_pay_now, "请先安装微信再执行该操作。");
        put.findViewById(R.id.rl_we_ali_pay).performClick();
        put.findViewById(R.id.tv_pay_now).performClick();
        // The Alipay path answers 充值失败 and leaves the screen open.
        waitUntil("the unpaid answer", () -> "充值失败".equals(toast()));
        assertFalse(put.isFinishing());
        put.findViewById(R.id.rl_bank_card_pay).performClick();
        PutMoneyBankCardActivity bank = from(put, R.id.tv_pay_now, PutMoneyBankCardActivity.class);
        // The bank page shows the amount typed on the recharge screen, 100.
        assertTrue(texts(bank), texts(bank).contains("￥100"));
        click(bank, R.id.bt_next, "请选择银行卡");
        BankCardActivity list = listed(from(bank, R.id.tv_bank, BankCardActivity.class));
        tap(list, 0);
        // The picked card shows as its bank with the last four digits in brackets.
        assertEquals("中国工商银行(3445)", ((TextView) bank.findViewById(R.id.tv_bank)).getText().toString());
        click(bank, R.id.bt_next, "调起银联支付");
        // Starting the bank payment moves no money by itself.
        assertEquals("5000.00", server.account("13800000001").get("balance").getAsString());
        // Clears earlier toasts so toast() below reads only what the answers cause.
        ShadowToast.reset();
        // The answers reach the recharge screen, not the bank page: -2 leaves it open with a
        // failure, 0 closes it with success.
        wechatAnswers(-2);
        assertEquals("充值失败", toast());
        assertFalse(put.isFinishing());
        wechatAnswers(0);
        assertEquals("充值成功", toast());
        assertTrue(put.isFinishing());
    }

    @Test
    public void w5BillsTheirDetailsAndWithdrawals() {
        JsonObject fee = new JsonObject();
        // An expense bill tied to an order, added before the wallet loads it; only this bill leads
        // to an order screen.
        for (String[] kv : new String[][]{{"billId", "BL9"}, {"serialNumber", "SN9"}, {"memberId", "V1003"}, {"billType", "I"}, {"billName", "信息费"},
                {"amount", "50.00"}, {"createTime", "2026-11-12 10:00:00"}, {"demindVehicleId", "DV8003"}, {"demindNum", "XQ20261101004"}})
            fee.addProperty(kv[0], kv[1]);
        server.state().getAsJsonArray("bills").add(fee);
        ActivityController<WalletActivity> c = wallet("13800000003", "transit123", "¥1200.50");
        AccountDetailListActivity bills = listed(from(c.get(), R.id.rl_account_detail, AccountDetailListActivity.class));
        // The added fee plus the account's withdrawal and recharge.
        assertEquals(3, count(bills));
        // Newest first; expenses show "-" and 支出, income "+" and 收入.
        assertTrue(texts(bills), texts(bills).contains("信息费|2026-11-12|10:00:00|-50.00元|[支出]|提现|2026-11-05|10:00:00|-300.00元|[支出]|"
                + "充值|2026-11-01|10:00:00|+1500.50元|[收入]"));
        // Row 1, the withdrawal, shows its card number; row 2, the recharge, its payment method.
        String[] shows = {"银行卡号|6217000010001234567", "付款方式|微信支付"};
        for (int i = 1; i <= 2; i++) {
            tap(bills, i);
            AccountDetailActivity detail = opened(AccountDetailActivity.class);
            String show = shows[i - 1];
            waitUntil(show, () -> texts(detail).contains(show));
            // Splitting on either label with limit -1 keeps trailing empty pieces, so exactly 3
            // pieces means each label appears once: "a流水号b创建时间c" gives a, b, c.
            assertEquals(texts(detail), 3, texts(detail).split("流水号|创建时间", -1).length);   // each once
        }
        // Row 0 is the fee bill added above.
        tap(bills, 0);
        AccountDetailActivity detail = opened(AccountDetailActivity.class);
        assertTrue(texts(detail), texts(detail).contains("订单编号|XQ20261101004|流水号|SN9|创建时间|2026-11-12 10:00:00"));
        AccountOrderDetailActivity order = from(detail, R.id.ll_order_number, AccountOrderDetailActivity.class);
        // getOrder() stays null until the order has loaded.
        waitUntil("the order", () -> order.getOrder() != null);
        order.findViewById(R.id.tv_see_bill).performClick();
        // The bill screen gets the transport id DV8003 that was set on the bill.
        assertEquals("DV8003", opened(BillSeeActivity.class).getIntent().getStringExtra("demind_vehicle_id"));

        DrawRecodeActivity draws = listed(from(c.get(), R.id.get_moneg_record, DrawRecodeActivity.class));
        // This account's earlier 300.00 withdrawal shows as 已到账.
        assertTrue(texts(draws), texts(draws).contains("300.00|2026-11-05 10:00:00|已到账"));
    }
}
