/*
 * Drives the bank-card screens under Robolectric against the server object's JSON state. The tests
 * edit that state to set up cases and read it back to check what the app sent. One test goes from
 * the main screen's bottom bar through the wallet to the card list, adds a card, makes it the
 * default and unbinds the old one. Another opens the list as a picker, with an EventBus subscriber
 * catching the card it hands back, then covers the unbind screen and the empty and error pages.
 * The last drives the list adapter by itself. Server answers arrive later than the clicks, so
 * checks that depend on them poll with waitUntil.
 */
package com.jalrolin.diver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.bean.mine.BankCarListBean;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.mine.activity.BankCardAddActivity;
import com.jalrolin.diver.mine.activity.BankCardUnbindActivity;
import com.jalrolin.diver.mine.adapter.BankCardListAdapter;
import com.jalrolin.diver.mine.bean.BankCardListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class BankCardTest extends WalletTestBase {

    @Test
    public void w1ListAddSetDefaultAndUnbind() {
        login("13800000001", "driver123");
        MainActivity main = opened(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.ll_buttom_bar)).getChildAt(2).performClick();
        idle();
        main.findViewById(R.id.rl_wallet).performClick();
        // listed blocks until the adapter holds at least one row, so the texts below come from
        // loaded data.
        BankCardActivity list = listed(opened(BankCardActivity.class));
        // texts(...) is also the failure message, so a miss prints everything the screen showed;
        // neighbouring texts are joined by "|".
        assertTrue(texts(list), texts(list).contains("中国工商银行|**** **** **** 3445|持卡人：张师傅"));

        list.findViewById(R.id.iv_title_right).performClick();
        BankCardAddActivity add = opened(BankCardAddActivity.class);
        // With every field empty the form stops at the first one it checks, the holder's name.
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入持卡人姓名", toast());
        ((TextView) add.findViewById(R.id.et_name)).setText("张师傅");
        ((TextView) add.findViewById(R.id.et_idcard_number)).setText("110101199001011234");
        ((TextView) add.findViewById(R.id.et_number)).setText("6217000010009998887");
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择所属银行", toast());
        add.findViewById(R.id.ll_choice_card_type).performClick();
        waitUntil("the bank list", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView banks = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(banks).performItemClick(1);
        assertEquals("中国建设银行", ((TextView) add.findViewById(R.id.tv_card_type)).getText().toString());
        add.findViewById(R.id.btn_confirm).performClick();
        // The add screen finishes only after the bind succeeds, so this also waits for the server.
        waitUntil("the card to bind", add::isFinishing);
        assertEquals("绑定成功", toast());
        // The list screen stays open under the add screen and reloads itself, going from one card
        // to two.
        waitUntil("the new card listed", () -> count(list) == 2);
        idle();
        // The number 6217000010009998887 is shown masked to its last four digits, 8887.
        assertTrue(texts(list), texts(list).contains("中国建设银行|**** **** **** 8887"));

        // the new card becomes the default: expand it, check "设为默认", confirm
        row(list, 1, R.id.cv_bank_card).performClick();
        idle();
        row(list, 1, R.id.item_bank_card_moren_bank_setting).performClick();
        // ok checks the confirmation's message and presses its positive button; nothing is sent
        // until then.
        ok("是否绑定默认银行卡");
        // On the server "0" marks the default card and "1" any other, so the new card (index 1)
        // turns "0" and the old one "1".
        waitUntil("the default to move", () -> "0".equals(cards().get(1).get("defaults").getAsString()));
        assertEquals("1", cards().get(0).get("defaults").getAsString());

        // the first card is unbound from its settings row; its row then shows the default card, asking nothing
        row(list, 0, R.id.cv_bank_card).performClick();
        idle();
        row(list, 0, R.id.item_bank_card_moren_bank_jiechu).performClick();
        waitUntil("one card left", () -> count(list) == 1);
        assertEquals("解绑成功", toast());
        idle();
        // The latest alert is still the earlier default confirmation, now closed; a newly opened
        // dialog would be the latest and showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(texts(list), texts(list).contains("中国工商银行"));
        // cards() counts only V1001's cards on the server, so this proves the server removed the
        // card, not just the row.
        assertEquals(1, cards().size());
    }

    /** The screens that ask for a card subscribe to either row type (BillUpdateActivity the list's, GetMoneyActivity the other). */
    public static class Asker {
        /**
         * The last row each method received; each stays null until a post of its type arrives.
         */
        Object listRow, cardRow;

        /**
         * EventBus picks subscribers by parameter type, so each method catches only rows of its
         * own type.
         */
        @Subscribe
        public void list(BankCardListBean.DataBean.RowsBean row) {
            listRow = row;
        }

        @Subscribe
        public void card(BankCarListBean.RowsBean row) {
            cardRow = row;
        }
    }

    @Test
    public void pickingUnbindingAndTheEmptyList() {
        signIn("13800000001", "driver123");
        Asker asker = new Asker();
        // The default EventBus is shared by the whole process, hence the unregister in finally;
        // otherwise this asker would keep catching posts in later tests.
        EventBus.getDefault().register(asker);
        try {
            // a card with 300000 or more to receive (finished transports onto it, unpaid) cannot be picked
            JsonObject finished = null;
            for (JsonElement t : server.state().getAsJsonArray("transports")) if ("DV8001".equals(t.getAsJsonObject().get("demindVehicleId").getAsString())) finished = t.getAsJsonObject();
            finished.addProperty("weight", "3750");      // × 80 = 300000 to C5001
            // Unpaid, so this transport's freight counts toward what card C5001 is still to
            // receive.
            finished.addProperty("freightPaid", "N");
            // CHOICE_CARD makes the list a picker: a tap checks the card and, if it is allowed,
            // posts it and closes the list.
            Intent pick = new Intent(app, BankCardActivity.class).putExtra(BankCardActivity.TYPE, BankCardActivity.CHOICE_CARD);
            BankCardActivity list = listed(open(BankCardActivity.class, pick));
            tap(list, 0);
            // 3750 × 80 is exactly 300000, so reaching the limit already blocks the pick.
            ok("该卡待收运费已超过30万，请选择其他银行卡");
            assertFalse(list.isFinishing());
            assertNull(asker.cardRow);

            // Just under the limit, so the same tap now goes through.
            finished.addProperty("weight", "3749.99");   // 299999.20
            // A new list is opened because the server state is read only when the list loads.
            list = listed(open(BankCardActivity.class, pick));
            tap(list, 0);
            assertTrue(list.isFinishing());
            // One object reached both subscribers, so the posted row is an instance of both row
            // types and either asking screen gets the same card.
            assertSame(asker.listRow, asker.cardRow);
            assertEquals("C5001", ((BankCarListBean.RowsBean) asker.cardRow).getCardId());
        } finally {
            EventBus.getDefault().unregister(asker);
        }

        // nothing starts the unbind screen; it asks before it unbinds
        BankCarListBean.RowsBean card = new BankCarListBean.RowsBean();
        // The screen gets the whole card in the "card" extra and shows it without loading
        // anything.
        card.setCardId("C5001");
        card.setBankTypeName("中国工商银行");
        card.setBankNoHind("**** **** **** 3445");
        card.setCustName("张师傅");
        BankCardUnbindActivity unbind = open(BankCardUnbindActivity.class,
                new Intent(app, BankCardUnbindActivity.class).putExtra("card", card));
        assertTrue(texts(unbind), texts(unbind).contains("持卡人姓名:张师傅|**** **** **** 3445"));
        unbind.findViewById(R.id.bt_unbind).performClick();
        ok("确定要解绑此银行卡吗？");
        waitUntil("the unbind", unbind::isFinishing);
        assertEquals("解绑成功", toast());
        // C5001 was V1001's only card, so the list opened next has nothing to show.
        assertTrue(cards().isEmpty());

        // without cards the list shows its empty page, whose button adds one
        BankCardActivity empty = open(BankCardActivity.class);
        // With no cards the list shows its empty page instead of rows.
        waitUntil("the empty page", () -> texts(empty).contains("您暂时还没有银行卡信息"));
        empty.findViewById(R.id.bt_empty).performClick();
        opened(BankCardAddActivity.class);

        // without the network it shows its error page, whose button retries
        server.stop();
        BankCardActivity offline = open(BankCardActivity.class);
        // With the server stopped the load fails, and the page shows the failure text and its
        // reload button.
        waitUntil("the error page", () -> texts(offline).contains("加载失败|重新加载|"));
    }

    /** The other card list's adapter (nothing shows it today): setting a default moves the check to that card. */
    @Test
    public void cardAdapterMovesTheDefault() {
        login("13800000001", "driver123");
        // A deep copy keeps every other field of the first card, so only the id, number and
        // default flag differ.
        JsonObject copy = cards().get(0).deepCopy();
        copy.addProperty("cardId", "C5999");
        copy.addProperty("bankNo", "6217000010009998887");
        copy.addProperty("defaults", "1");
        // Appended after C5001, so it is index 1 in cards() and row 1 in the adapter, whose rows
        // follow the server's order.
        server.state().getAsJsonArray("cards").add(copy);
        List<BankCarListBean.RowsBean> items = new ArrayList<>();
        for (JsonObject c : cards()) {
            BankCarListBean.RowsBean card = new BankCarListBean.RowsBean();
            card.setCardId(c.get("cardId").getAsString());
            card.setBankNo(c.get("bankNo").getAsString());
            card.setBankTypeName("中国工商银行");
            card.setBankTypeColour("#C7000B");
            card.setDefaults(c.get("defaults").getAsString());
            items.add(card);
        }
        BankCardActivity host = open(BankCardActivity.class);
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        BankCardListAdapter adapter = new BankCardListAdapter(host, "");
        rv.setAdapter(adapter);
        adapter.setNewData(items);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Lays out the newly added RecyclerView so findViewByPosition can return its rows.
        idle();
        radio(rv, 1).performClick();
        waitUntil("the default to move", () -> "0".equals(cards().get(1).get("defaults").getAsString()));
        // Once the server answers, the rows are bound again and only the new default stays
        // checked.
        waitUntil("the rows to show it", () -> radio(rv, 1).isChecked() && !radio(rv, 0).isChecked());
    }

    /**
     * findViewByPosition gives null for a row that is not laid out, so call this only after idle.
     */
    private static CompoundButton radio(RecyclerView rv, int i) {
        return rv.getLayoutManager().findViewByPosition(i).findViewById(R.id.item_bank_card_moren_bank_setting);
    }
}
