package com.jalrolin.diver.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.contact.activity.AddManagerActivity;
import com.jalrolin.diver.contact.activity.CompanyManagerInfoButtonActivity;
import com.jalrolin.diver.contact.activity.CompanyManagerInfoNoButtonActivity;
import com.jalrolin.diver.contact.activity.ManagerSysActivity;
import com.jalrolin.diver.contact.activity.PersonalManagerInfoButtonActivity;
import com.jalrolin.diver.contact.activity.PersonalManagerInfoNoButtonActivity;
import com.jalrolin.diver.contact.activity.SysManagerInfoActivity;
import com.jalrolin.diver.contact.activity.WorkTogetherOrderActivity;
import com.jalrolin.diver.contact.fragment.ManagerAddFragment;
import com.jalrolin.diver.contact.fragment.ManagerFriendFragment2;
import com.jalrolin.diver.contact.fragment.ManagerSysFragment2;
import com.jalrolin.diver.contact.fragment.MyManagerFragment;
import com.jalrolin.diver.contact.fragment.MyManagerFragment2;
import com.jalrolin.diver.home.activity.OrderSearchActivity;
import com.jalrolin.diver.home.activity.PaySuccessActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailCompleteActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailInTransportActivity;
import com.jalrolin.diver.receiver.JPushReceiver;
import com.jalrolin.utils.SPUtils;
import com.melbeVio.conversation.ConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;


import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

public class ManagersTest extends AppTestBase {
    /**
     * The activity whose fragments page() searches; managersTab sets it to the main screen, and
     * the first-version test sets it to a bare FragmentActivity.
     */
    private FragmentActivity host;


    /** Logs in and taps the 经理人 tab of the main screen. */
    private MainActivity managersTab(String mobile, String password) {
        login(mobile, password);
        MainActivity main = opened(MainActivity.class);
        // The bottom bar's child at index 1, its second button, is then tapped to show the
        // managers tab.
        host = main;
        ((ViewGroup) main.findViewById(R.id.ll_buttom_bar)).getChildAt(1).performClick();
        idle();
        return main;
    }

    /** Taps a tab of the managers tab: 0 好友, 1 推荐, 2 添加. */
    private View tab(int i) {
        // The tab strip belongs to the parent fragment of the friend page, so it is reached
        // through that page.
        View tabs = page(ManagerFriendFragment2.class).getParentFragment().getView();
        ((ViewGroup) tabs.findViewById(R.id.ll_tab)).getChildAt(i).performClick();
        idle();
        return tabs;
    }

    /** A page of the managers tab (or of the first-version tab). */
    private <T extends Fragment> T page(Class<T> cls) {
        // Looks only one level down, among the child fragments of the managers fragments, and
        // returns the first page of the requested type.
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof MyManagerFragment2 || f instanceof MyManagerFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return cls.cast(c);
        throw new AssertionError("no page " + cls);
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_list);
    }

    /** The texts shown under a view, joined by '|'. */
    private static String shown(View v) {
        if (!v.isShown()) return "";
        // Empty TextViews add nothing, and hidden views are skipped together with all their
        // children.
        String s = v instanceof TextView && ((TextView) v).length() > 0 ? ((TextView) v).getText() + "|" : "";
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += shown(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** Waits for the list row that shows the text. */
    private static View row(RecyclerView rv, String text) {
        View[] found = new View[1];
        waitUntil("a row with " + text, () -> {
            // found[0] keeps the last child checked, so when the wait ends it holds the row that
            // matched.
            for (int i = 0; i < rv.getChildCount(); i++) if (shown(found[0] = rv.getChildAt(i)).contains(text)) return true;
            return false;
        });
        return found[0];
    }

    /** A finger tap at (x, y) of a view. */
    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart, which the views see as a short tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps a list row on its left part (the name), which the list reports as an item click. */
    private static void tapRow(RecyclerView rv, String text) {
        tap(rv, row(rv, text));
    }

    private static void tap(RecyclerView rv, View row) {
        // A point a third of the way across and halfway down the row; a row's left and top are
        // relative to the list, so the point is in the list's coordinates, where the event is
        // dispatched.
        touch(rv, row.getLeft() + row.getWidth() / 3f, row.getTop() + row.getHeight() / 2f);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Answers the open question dialog, after checking its text. */
    private static void answer(String message, boolean ok) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Fails unless the latest alert shows exactly this message, so a different dialog is never
        // answered by mistake.
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** Types on the screen's digit keyboard, key by key. */
    private static void type(View root, String keys) {
        KeyboardView kv = root.findViewById(R.id.keyboard_view);
        for (char c : keys.toCharArray()) {
            // Each character is matched against the first code of every key, and '<' matches the
            // delete key; a character with no key types nothing.
            for (Keyboard.Key k : kv.getKeyboard().getKeys())
                if (k.codes[0] == (c == '<' ? Keyboard.KEYCODE_DELETE : c)) touch(kv, k.x + k.width / 2f, k.y + k.height / 2f);
        }
    }

    private void relation(String id, String memberIdM, String sts, String originator) {
        JsonObject r = new JsonObject();
        r.addProperty("memberVehicleId", id);
        // Always the driver V1001, which is the member id the first account's login stores.
        r.addProperty("memberIdV", "V1001");
        r.addProperty("memberIdM", memberIdM);
        r.addProperty("sts", sts);
        r.addProperty("originator", originator);
        // Tests call this before managersTab, so the new row is already there when the friend list
        // first loads.
        server.state().getAsJsonArray("relations").add(r);
    }

    private String friends() {
        return shown(page(ManagerFriendFragment2.class).getView());
    }

    // ---- the managers tab's flows, each as a user runs it

    @Test
    public void myManagersListCallAndDetail() {
        managersTab("13800000001", "driver123");
        // The login has stored the member id that the relations use as memberIdV.
        assertEquals("V1001", SPUtils.getMemberId(app));
        RecyclerView rv = list(page(ManagerFriendFragment2.class));
        // Waiting for the last expected row ensures the list has loaded before its texts are
        // checked.
        row(rv, "周经理");
        // 王 and 李 are plain friends; 周 carries 待确认, an invitation that waits for the driver's
        // answer.
        assertTrue(friends(), friends().contains("王经理|") && friends().contains("李经理|") && friends().contains("周经理|待确认|"));
        row(rv, "王经理").findViewById(R.id.iv_call).performClick();
        Intent dial = nextStarted();
        // The call icon starts a dial intent carrying the manager's number; it does not place the
        // call.
        assertEquals(Intent.ACTION_DIAL + " tel:13900000001", dial.getAction() + " " + dial.getData());
        tapRow(rv, "李经理");
        // The info screen that opens depends on the manager's kind and the relation state; 李经理
        // gets the personal screen without buttons.
        PersonalManagerInfoNoButtonActivity info = opened(PersonalManagerInfoNoButtonActivity.class);
        assertTrue(texts(info), texts(info).contains("李经理|") && texts(info).contains("13900000002|"));
    }

    @Test
    public void detailAgreeDeleteAndCooperationOrders() {
        managersTab("13800000001", "driver123");
        RecyclerView rv = list(page(ManagerFriendFragment2.class));
        tapRow(rv, "周经理");
        CompanyManagerInfoButtonActivity invite = opened(CompanyManagerInfoButtonActivity.class);
        assertTrue(texts(invite), texts(invite).contains("河北通达货运有限公司"));
        click(invite, R.id.bt_agree);
        // Agreeing finishes the detail screen, and the friend list then drops the 待确认 label
        // without a manual reload.
        waitUntil("the invitation to be agreed", invite::isFinishing);
        waitUntil("the list to show 周经理 as a friend", () -> !friends().contains("待确认"));
        tapRow(rv, "王经理");
        CompanyManagerInfoNoButtonActivity info = opened(CompanyManagerInfoNoButtonActivity.class);
        click(info, R.id.ll_times);
        // The cooperation-times row starts the next screen with this manager's member id as the
        // carrierMemberId extra.
        assertEquals("M2001", nextStarted().getStringExtra("carrierMemberId"));
        click(info, R.id.iv_title_right);
        // Deleting asks for confirmation first; the positive button confirms.
        answer("确定要删除该经理人吗?", true);
        waitUntil("the delete", info::isFinishing);
        assertEquals("删除成功", toast());
        waitUntil("王经理 to leave the list", () -> !friends().contains("王经理"));
    }

    @Test
    public void recommendedManagersAddAndDetail() {
        managersTab("13800000001", "driver123");
        tab(1);
        RecyclerView sys = list(page(ManagerSysFragment2.class));
        row(sys, "孙经理").findViewById(R.id.iv_add).performClick();
        idle();
        answer("是否要添加该经理人", true);
        // The toast is checked inside a wait because the add completes on a background call.
        waitUntil("the add", () -> "添加成功,等待经理人同意".equals(toast()));
        // An added manager appears in the friend list as 申请中 and leaves the recommended list.
        waitUntil("孙经理 to move to the friend list", () -> friends().contains("孙经理|申请中|")
                && !shown(page(ManagerSysFragment2.class).getView()).contains("孙经理"));
        tapRow(sys, "赵经理");
        SysManagerInfoActivity info = opened(SysManagerInfoActivity.class);
        assertTrue(texts(info), texts(info).contains("赵经理|") && texts(info).contains("天津港运输有限公司"));
        click(info, R.id.bt_add);
        answer("确定要添加“赵经理”经理人吗?", true);
        waitUntil("the detail's add (SPUtils token)", info::isFinishing);
        waitUntil("赵经理 in the friend list", () -> friends().contains("赵经理|申请中|"));
    }

    @Test
    public void addManagerByPhoneOnTheDigitKeyboard() {
        managersTab("13800000001", "driver123");
        View tabs = tab(2);
        View add = page(ManagerAddFragment.class).getView();
        add.findViewById(R.id.ll1).performClick();
        idle();
        // Twelve digits, one delete and a 3; the next line expects 13900000003, so the field takes
        // no digit past eleven and the delete removes the first 5.
        type(add, "139000000055<3");
        assertEquals("13900000003", shown(add.findViewById(R.id.ll1)).replace("|", ""));
        add.findViewById(R.id.bt_complete).performClick();
        waitUntil("the add", () -> friends().contains("赵经理|申请中|"));
        // After the add, the pager is back on page 0, 好友.
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.view_pager)).getCurrentItem());
        // the screen reached from the empty list does the same
        AddManagerActivity screen = open(AddManagerActivity.class);
        click(screen, R.id.ll1);
        type(screen.getWindow().getDecorView(), "13900000004");
        click(screen, R.id.bt_complete);
        waitUntil("the screen's add", screen::isFinishing);
        waitUntil("孙经理 in the list", () -> friends().contains("孙经理|申请中|"));
    }

    @Test
    public void cooperationOrdersSortSearchOpenByState() {
        // A second account, used here for 王经理 and the two cooperation orders the next waits
        // expect.
        managersTab("13800000003", "transit123");
        tapRow(list(page(ManagerFriendFragment2.class)), "王经理");
        CompanyManagerInfoNoButtonActivity info = opened(CompanyManagerInfoNoButtonActivity.class);
        click(info, R.id.ll_times);
        WorkTogetherOrderActivity orders = opened(WorkTogetherOrderActivity.class);
        // ids lists the adapter's order ids in display order, so this checks both the content and
        // the sort.
        waitUntil("two orders, latest first", () -> ids(orders).equals("[DV8002, DV8003]"));
        clickText(orders, "时间升序");
        // The ascending sort reverses the two orders.
        waitUntil("earliest first", () -> ids(orders).equals("[DV8003, DV8002]"));
        tapRow(orders.findViewById(R.id.rv_list), "螺纹钢");
        assertEquals(OrderDetailCompleteActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Tapping the second row starts the in-transport detail, while the row tapped before
        // started the completed-order detail; the screen chosen differs between the two orders.
        tap(orders.findViewById(R.id.rv_list), ((RecyclerView) orders.findViewById(R.id.rv_list)).getChildAt(1));
        assertEquals(OrderDetailInTransportActivity.class.getName(), nextStarted().getComponent().getClassName());
        clickText(orders, "筛选");
        OrderSearchActivity search = opened(OrderSearchActivity.class);
        ((TextView) search.findViewById(R.id.tv_start_date)).setText("2026-12-01");
        click(search, R.id.tv_search);
        // A start date after both orders leaves the orders screen showing its empty text.
        waitUntil("no order loads after Dec 1", () -> texts(orders).contains("暂无数据"));
    }

    @Test
    public void conversationList() {
        login("13800000001", "driver123");
        opened(MainActivity.class);
        // Starts from no group conversations, so the empty text can be checked.
        for (Conversation c : JMessageClient.getConversationList()) JMessageClient.deleteGroupConversation(c.getGroupId());
        ConversationActivity empty = open(ConversationActivity.class);
        assertTrue(texts(empty), texts(empty).contains("聊天|") && texts(empty).contains("暂无会话"));
        // The next check expects a conversation for group 77001 to exist once this screen has been
        // opened.
        open(PaySuccessActivity.class, new Intent(app, PaySuccessActivity.class).putExtra("pay_model", "余额支付")
                .putExtra("pay_money", "40").putExtra("demind_vehicle_id", "DV8001").putExtra("hint", "ok").putExtra("group_id", 77001L));
        ConversationActivity conv = open(ConversationActivity.class);
        assertTrue(texts(conv), texts(conv).contains("77001|大家好,我是") && !texts(conv).contains("暂无会话"));
        // Hands a shipper_completeDemind message for group 77001 straight to the receiver, as a
        // delivered push would.
        new JPushReceiver().onReceive(app, push("shipper_completeDemind", "77001"));
        waitUntil("the finished order's group to leave the list", () -> texts(conv).contains("暂无会话") && !texts(conv).contains("77001"));
    }

    @Test
    public void firstVersionScreensStartedDirectly() {
        login("13800000001", "driver123");
        opened(MainActivity.class);
        // A bare FragmentActivity hosts the first-version fragment, and page() and the checks
        // below read it in place of the main screen.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyManagerFragment()).commitNow();
        idle();
        View v1 = host.getWindow().getDecorView();
        waitUntil("the v1 friend list", () -> shown(v1).contains("周经理|待确认|"));
        v1.findViewById(R.id.tv_sys).performClick();
        idle();
        // The tapped sub-tab shows as selected.
        assertTrue(v1.findViewById(R.id.tv_sys).isSelected());
        v1.findViewById(R.id.tv_add).performClick();
        assertEquals(AddManagerActivity.class.getName(), nextStarted().getComponent().getClassName());
        v1.findViewById(R.id.tv_systom).performClick();
        ManagerSysActivity sys = opened(ManagerSysActivity.class);
        RecyclerView rv = sys.findViewById(R.id.rv_list);
        row(rv, "赵经理").findViewById(R.id.iv_add).performClick();
        idle();
        answer("是否要添加该经理人", true);
        waitUntil("the v1 add (SPUtils token) reaches the v1 list", () -> shown(v1).contains("赵经理|申请中|"));
    }

    // ---- the rules these flows rest on

    @Test
    public void friendListLabelsRoutingAndEmptyPage() {
        // Two pending invitations: the first started by the driver (originator V) and the second
        // by the manager (originator M); the list shows them as 申请中 and 待确认.
        relation("MV1", "M2003", "W", "V");
        relation("MV2", "M2004", "W", "M");
        managersTab("13800000001", "driver123");
        RecyclerView rv = list(page(ManagerFriendFragment2.class));
        row(rv, "孙经理");
        assertTrue(friends(), friends().contains("王经理|李经理|周经理|待确认|赵经理|申请中|孙经理|待确认|"));
        tapRow(rv, "赵经理");   // my own invitation: no buttons
        opened(CompanyManagerInfoNoButtonActivity.class);
        tapRow(rv, "孙经理");   // a personal manager's invitation: agree or refuse
        PersonalManagerInfoButtonActivity invite = opened(PersonalManagerInfoButtonActivity.class);
        click(invite, R.id.bt_refuse);
        waitUntil("the refused one to go", () -> !friends().contains("孙经理"));
        // Removed only on the server, so the app still shows the row and agreeing comes back with
        // an error.
        server.state().getAsJsonArray("relations").remove(2);   // 周经理 withdraws the invitation meanwhile
        tapRow(rv, "周经理");
        CompanyManagerInfoButtonActivity gone = opened(CompanyManagerInfoButtonActivity.class);
        click(gone, R.id.bt_agree);
        waitUntil("the server's answer", () -> "邀请不存在".equals(toast()));
        // A failed agree keeps the screen open.
        assertFalse(gone.isFinishing());
        // JsonObject.add with an existing name replaces that member, so the relations array
        // becomes empty.
        server.state().add("relations", new JsonArray());   // the managers drop the driver: a push tells the app
        new JPushReceiver().onReceive(app, push("manager_deleteVehicle", ""));
        waitUntil("the empty page", () -> friends().contains("您暂时还没有经理人信息"));
        // The empty page's button leads to the add screen.
        clickText(host, "添加经理人");
        assertEquals(AddManagerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void friendListLoadsOnceWithoutDuplicates() {
        // Twenty accepted relations plus the three default ones give the 23 rows asserted below.
        for (int i = 0; i < 20; i++) relation("MVX" + i, "M2003", "Y", "V");
        managersTab("13800000001", "driver123");
        RecyclerView rv = list(page(ManagerFriendFragment2.class));
        row(rv, "周经理");
        for (int i = 0; i < 5; i++) {
            // Scrolls to the end five times; if reaching the end fetched the list again, rows
            // would repeat and the count would exceed 23.
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            idle();
        }
        assertEquals(23, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());
    }

    @Test
    public void addManagerMistakes() {
        managersTab("13800000001", "driver123");
        AddManagerActivity screen = open(AddManagerActivity.class);
        click(screen, R.id.ll1);
        View root = screen.getWindow().getDecorView();
        // Ten digits, one short, are rejected with a toast instead of being sent.
        type(root, "1390000000");
        click(screen, R.id.bt_complete);
        assertEquals("请输入正确格式的手机号", toast());
        // Ten deletes clear the ten digits typed before, then a number that is not a manager's is
        // entered.
        type(root, "<<<<<<<<<<13700000000");
        click(screen, R.id.bt_complete);
        waitUntil("the server's answer", () -> "该手机号不是经理人".equals(toast()));
        // Eleven deletes clear the previous eleven-digit number before typing one that is already
        // in the list.
        type(root, "<<<<<<<<<<<13900000001");
        click(screen, R.id.bt_complete);
        waitUntil("the server's answer", () -> "该经理人已在您的列表中".equals(toast()));
        // None of the rejected adds closes the screen.
        assertFalse(screen.isFinishing());
    }

    private static Intent push(String type, String groupId) {
        // Carries the message type as htmlName and the group as groupId inside the JSON extra of a
        // message-received intent.
        return new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"htmlName\":\"" + type + "\",\"groupId\":\"" + groupId + "\"}");
    }

    private static String ids(WorkTogetherOrderActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        StringBuilder s = new StringBuilder("[");
        // The separator is added only once the string holds more than the opening bracket, giving
        // for example [DV8002, DV8003].
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData())
            s.append(s.length() > 1 ? ", " : "").append(((HomeOrderBean.RowsBean) o).getDemindVehicleId());
        return s.append("]").toString();
    }

    private static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // An exact text match on a shown TextView; the first match in depth-first order is
        // returned, or null when nothing matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
