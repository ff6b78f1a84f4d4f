/*
 * Exercises the Mine tab and every screen reached from it: profile, approval-gated rows, base
 * info, real-name data, order certification, completed orders, messages, the new-user guide,
 * settings, and the login password, pay password and phone number. Each test logs in through
 * mine(), which stores the main activity in a field and returns the tab's view. The test then taps
 * rows and opens the screens they start, and reads the server's account state to confirm what was
 * saved. Many tests edit that state before or between taps, for example the audit state, car
 * states, orders or the pay password, to reach a given branch. Small static helpers type text,
 * read dialogs and toasts, and search view trees. Waits poll for asynchronous answers, and idle()
 * runs queued main-thread work before checks.
 */
package com.jalrolin.diver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.partvoice.utils.VoiceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.base.ShowImageActivity;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.home.activity.ChoiceManagerActivity;
import com.jalrolin.diver.home.activity.OrderSearchActivity;
import com.jalrolin.diver.login.activity.AuthWebActivity;
import com.jalrolin.diver.login.activity.LoginActivity;
import com.jalrolin.diver.mine.activity.*;
import com.jalrolin.diver.mine.fragment.MineFragment;
import com.jalrolin.diver.myOrder.activity.ChangeCarInfoAct;
import com.jalrolin.diver.myOrder.activity.TranStateStartActivity;
import com.jalrolin.utils.PassWordUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTestBase {
    /**
     * Set by mine(), so tests can check later whether the main screen has finished, for example
     * after logout.
     */
    private MainActivity main;

    /** Logs in and opens the Mine tab, the third of the bottom bar, as a user would. */
    private View mine(String mobile, String password) {
        login(mobile, password);
        main = opened(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.ll_buttom_bar)).getChildAt(2).performClick();
        idle();
        // The tab is found among the fragment manager's fragments by type rather than by position,
        // and a missing tab fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) return f.getView();
        throw new AssertionError("no Mine tab");
    }

    /** Taps a row of the Mine tab (or any view) and opens the screen it starts. */
    private <T extends Activity> T tap(View v, int id, Class<T> cls) {
        v.findViewById(id).performClick();
        return opened(cls);
    }

    /**
     * Sets the text directly, with no key events, which is enough for screens that read the field
     * when a button is tapped.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills a password change screen's old, new and repeated fields and taps confirm. */
    private static void confirmPasswords(Activity a, String old, String new1, String new2) {
        type(a, R.id.et_old_password, old);
        type(a, R.id.et_new_password1, new1);
        type(a, R.id.et_new_password2, new2);
        a.findViewById(R.id.btn_confirm).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the last dialog; its OK button pressed when ok. */
    private static String dialog(boolean ok) {
        // Idling first lets a dialog posted by the last click appear before it is read.
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String msg = String.valueOf(shadowOf(d).getMessage());
        // The dialog is dismissed whether or not OK was pressed, so the next call reads a new
        // dialog instead of this one.
        if (ok) d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.dismiss();
        // Idling after the click runs any handler the OK button queued before the caller checks
        // the result.
        idle();
        return msg;
    }

    private static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    private void noneStarted() {
        // Any start queued by the last tap is processed first, so a late start is not missed by
        // the null check.
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Searches depth first in child order and returns the first match, which may be v itself; it
     * returns null when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps a list row with a finger (the list's item touch listener). */
    private static void tapRow(Activity a, int position) {
        // Uses the first RecyclerView under the window's decor view and hands it to the
        // RecyclerView overload.
        tapRow(find(a.getWindow().getDecorView(), RecyclerView.class), position);
    }

    /** The button of the certification row whose goods are shown as given (scrolled into view). */
    private static View rowButton(Activity a, String goods) {
        RecyclerView rv = find(a.getWindow().getDecorView(), RecyclerView.class);
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            // A RecyclerView only has child views for visible rows, so each position is scrolled
            // into view before the current children are searched.
            rv.scrollToPosition(p);
            idle();
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                // Rows are matched by the prefix of their goods text, and the certification button
                // inside the matching row is returned.
                if (((TextView) row.findViewById(R.id.tv_goods)).getText().toString().startsWith(goods)) return row.findViewById(R.id.jiedan_renzheng);
            }
        }
        // The failure message includes the screen text, so a missing row shows what was listed
        // instead.
        throw new AssertionError("no row " + goods + " in " + texts(a));
    }

    // ---------------------------------------------------------------- Mine tab

    @Test
    public void mineTabShowsProfileCallsServiceAndChangesAvatar() throws Exception {
        View mine = mine("13800000001", "driver123");
        String shown = texts(main);
        // The header shows the user name prefix with the mobile number, followed by the contact
        // name.
        assertTrue(shown, shown.contains("用户名：13800000001|张师傅|"));
        waitUntil("the unread dot", () -> mine.findViewById(R.id.iv_is_read).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.ll_call).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        assertTrue(tap(mine, R.id.rl_my_msg, MessageListActivity.class) != null);
        mine.findViewById(R.id.iv_user_photo).performClick();
        // The avatar tap starts a picker for result, so the test answers that request with a file
        // URI.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "me.png");
        // The file begins with the PNG signature, followed by three filler bytes.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is asynchronous; success is seen when the server stores a thumbnail path
        // under data/upload/.
        waitUntil("the new avatar", () -> server.account("13800000001").get("memberPhotoThumb").getAsString().startsWith("data/upload/"));
    }

    @Test
    public void gatedRowsWaitForApproval() {
        // The account is changed before login so that the gated rows ask the server instead of
        // using a state cached at login.
        JsonObject me = server.account("13800000001");
        me.addProperty("certState", "C");               // not approved at login: the rows ask the server
        View mine = mine("13800000001", "driver123");
        // auditState A makes the server report the data as under review.
        me.addProperty("auditState", "A");
        mine.findViewById(R.id.rl_complet_order).performClick();
        waitToast("您的资料正在审核中,该功能暂时不能使用");
        noneStarted();
        mine.findViewById(R.id.rl_wallet).performClick();
        waitToast("您的资料正在审核中,该功能暂时不能使用");
        noneStarted();
        tap(mine, R.id.ll_real_name, RealNameActivity.class);
        // The real-name screen still opens while under review, but it shows a review toast.
        assertEquals("您的资料正在审核中", toast());
        // After auditState P, the same taps start the completed-orders and wallet screens
        // directly, with no toast.
        me.addProperty("auditState", "P");
        mine.findViewById(R.id.rl_complet_order).performClick();
        assertEquals(CompleteOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
        mine.findViewById(R.id.rl_wallet).performClick();
        assertEquals(BankCardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- base info

    @Test
    public void baseInfoEditAndSaveShowsNewName() {
        View mine = mine("13800000001", "driver123");
        BaseInfoActivity info = tap(mine, R.id.ll_mine_info, BaseInfoActivity.class);
        // The load finishes when the maximum load field shows the account's 32.
        waitUntil("base info", () -> text(info, R.id.et_max_load).equals("32"));
        assertEquals("13800000001", text(info, R.id.tv_account));
        assertEquals("110101199001011234|张师傅|13800000001", text(info, R.id.tv_company_name) + "|" + text(info, R.id.et_contact_name) + "|" + text(info, R.id.et_phone));
        // The save button is hidden until the title's right icon switches the screen into edit
        // mode.
        assertEquals(View.GONE, info.findViewById(R.id.bt_change).getVisibility());
        info.findViewById(R.id.iv_title_right).performClick();
        type(info, R.id.et_contact_name, "赵师傅");
        type(info, R.id.et_max_load, "40");
        info.findViewById(R.id.bt_change).performClick();
        // Saving finishes the screen, so isFinishing marks the end of the request.
        waitUntil("save", info::isFinishing);
        // Both the contact name and the nested realname maxLoad must reach the server.
        assertEquals("赵师傅|40", server.account("13800000001").get("contactName").getAsString() + "|" + server.account("13800000001").getAsJsonObject("realname").get("maxLoad").getAsString());
        idle();
        // Returning to the tab refreshes the name shown there from the saved data.
        assertEquals("赵师傅", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void baseInfoChecks() {
        BaseInfoActivity info = tap(mine("13800000001", "driver123"), R.id.ll_mine_info, BaseInfoActivity.class);
        waitUntil("base info", () -> text(info, R.id.et_max_load).equals("32"));
        info.findViewById(R.id.iv_title_right).performClick();
        // Each row holds the contact name, load, phone and expected toast, in the order the checks
        // run. An empty name is caught first; then a load of "." or an empty load; then an empty
        // phone; then a seven-digit phone.
        String[][] cases = {{"", "32", "13800000001", "联系人姓名不能为空"}, {"赵师傅", ".", "13800000001", "请填写有效承运吨数"},
                {"赵师傅", "", "13800000001", "请填写有效承运吨数"}, {"赵师傅", "32", "", "手机号不能为空"}, {"赵师傅", "32", "1380000", "请输入正确手机号"}};
        for (String[] c : cases) {
            type(info, R.id.et_contact_name, c[0]);
            type(info, R.id.et_max_load, c[1]);
            type(info, R.id.et_phone, c[2]);
            info.findViewById(R.id.bt_change).performClick();
            // The latest toast is read at once because these checks run on the device, without a
            // request.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // A rejected save keeps the screen in edit mode.
            assertEquals(View.VISIBLE, info.findViewById(R.id.bt_change).getVisibility());
        }
        idle();
        assertFalse(info.isFinishing());
        // None of the rejected saves may reach the server.
        assertEquals("张师傅", server.account("13800000001").get("contactName").getAsString());
    }

    // ---------------------------------------------------------------- real name

    @Test
    public void realNameShowsVehicleDataAndImages() {
        RealNameActivity rn = tap(mine("13800000001", "driver123"), R.id.ll_real_name, RealNameActivity.class);
        waitUntil("real-name data", () -> text(rn, R.id.tv_plant_number).equals("冀B12345"));
        // The values come from the account's vehicle data; all fields are joined so a single
        // assertion shows every mismatch.
        assertEquals("32|13800000001|110101199001011234|13|2.5|3.8", text(rn, R.id.tv_bear_weight) + "|" + text(rn, R.id.tv_contact_phone) + "|"
                + text(rn, R.id.tv_contact_idcard) + "|" + text(rn, R.id.tv_car_length) + "|" + text(rn, R.id.tv_car_width) + "|" + text(rn, R.id.tv_car_height));
        rn.findViewById(R.id.iv_driving_license).performClick();
        Intent img = nextStarted();
        assertEquals(ShowImageActivity.class.getName(), img.getComponent().getClassName());
        // The image screen receives the license image path among its extras.
        assertTrue(img.getExtras().toString(), img.getExtras().toString().contains("data/attach/license/v1001_car.png"));
    }

    @Test
    public void realNameImagesWithoutDataOpenNothing() {
        login("13800000001", "driver123");
        // Earlier starts from login are cleared, so the later check sees only starts caused by the
        // image taps.
        shadowOf(app).clearNextStartedActivities();
        server.stop();                                    // no network: the data never comes
        RealNameActivity rn = open(RealNameActivity.class);
        // The latest dialog is the progress dialog of the request; it has to close before the taps
        // are meaningful.
        waitUntil("the failed request", () -> !ShadowDialog.getLatestDialog().isShowing());
        // None of the three images may start the image viewer while no data has loaded.
        for (int id : new int[]{R.id.iv_driving_license, R.id.iv_car_photo, R.id.iv_jiashizhen_img}) rn.findViewById(id).performClick();
        noneStarted();
        assertFalse(rn.isFinishing());
    }

    // ---------------------------------------------------------------- order certification

    @Test
    public void orderCertificationPagesSearchAndTakeOrder() {
        OrdersCertificationActivity oc = tap(mine("13800000001", "driver123"), R.id.ll_jiedan_rel, OrdersCertificationActivity.class);
        waitUntil("uncertified rows", () -> texts(oc).contains("热轧卷板"));
        // Before any change, an uncertified row offers the take-order action.
        assertEquals("我要接单", ((TextView) rowButton(oc, "动力煤")).getText().toString());
        oc.findViewById(R.id.every_top_bt).performClick();
        // Each pair is a query and a text the result must contain. An unknown company shows the
        // empty-state text, and an empty query brings back the full list.
        String[][] searches = {{"开滦", "开滦能源有限公司"}, {"无此企业", "暂无数据"}, {"", "热轧卷板"}};
        for (String[] s : searches) {
            type(oc, R.id.or_cer_search_edit, s[0]);
            ((EditText) oc.findViewById(R.id.or_cer_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitUntil("search " + s[0], () -> texts(oc).contains(s[1]));
        }
        rowButton(oc, "热轧卷板").performClick();        // one manager carries it: straight to the start of transport
        Intent start = nextStarted();
        assertEquals(TranStateStartActivity.class.getName(), start.getComponent().getClassName());
        // The started screen receives the row as a serializable RowsBean under hobrb, carrying
        // that row's demand ID.
        assertEquals("D3002", ((HomeOrderBean.RowsBean) start.getSerializableExtra("hobrb")).getDemindId());
        rowButton(oc, "螺纹钢").performClick();          // two managers: choose one
        assertEquals(ChoiceManagerActivity.class.getName(), nextStarted().getComponent().getClassName());
        oc.findViewById(R.id.ll_tab2).performClick();
        // The second tab lists certified companies, joined in the screen text in this order.
        waitUntil("certified companies", () -> texts(oc).contains("唐山钢铁集团有限公司|开滦能源有限公司|"));
    }

    @Test
    public void certificationRowButtonsFollowTheStates() {
        JsonObject me = server.account("13800000001"), states = new JsonObject();
        // Each row holds a demand ID and its driver's-license and vehicle-license states. The 1/1
        // entry is expected to show as under review, and the 1/2 entry as failed.
        String[][] rows = {{"D3001", "1", "2"}, {"D3003", "1", "1"}};
        for (String[] r : rows) {
            JsonObject cs = new JsonObject();
            cs.addProperty("driversLicenseState", Integer.parseInt(r[1]));
            cs.addProperty("vehicleLicenseState", Integer.parseInt(r[2]));
            cs.addProperty("carState", "R");
            states.add(r[0], cs);
        }
        me.add("carStates", states);
        OrdersCertificationActivity oc = tap(mine("13800000001", "driver123"), R.id.ll_jiedan_rel, OrdersCertificationActivity.class);
        waitUntil("uncertified rows", () -> texts(oc).contains("热轧卷板"));
        // A row under review shows a disabled button, so it cannot be tapped.
        assertFalse(rowButton(oc, "动力煤").isEnabled());
        assertEquals("审核中", ((TextView) rowButton(oc, "动力煤")).getText().toString());
        View failed = rowButton(oc, "螺纹钢");
        assertEquals("认证失败", ((TextView) failed).getText().toString());
        failed.performClick();
        Intent edit = nextStarted();
        assertEquals(ChangeCarInfoAct.class.getName(), edit.getComponent().getClassName());
        // A failed row opens the car-info editor with its demand ID and the carState R passed as
        // type.
        assertEquals("D3001|R", edit.getStringExtra("demindId") + "|" + edit.getStringExtra("type"));
        me.addProperty("authenticationStatus", "0");     // authorisation withdrawn since the list loaded
        rowButton(oc, "热轧卷板").performClick();
        AuthWebActivity web = opened(AuthWebActivity.class);
        // The authorisation page receives the row under homeRows.
        assertEquals("D3002", ((HomeOrderBean.RowsBean) web.getIntent().getSerializableExtra("homeRows")).getDemindId());
        // Authorisation is restored and D3001's car state removed, so a reloaded list shows that
        // row as takeable again.
        server.account("13800000001").addProperty("authenticationStatus", "1");
        me.getAsJsonObject("carStates").remove("D3001");
        // Switching to the second tab and back reloads the first tab's list from the server.
        oc.findViewById(R.id.ll_tab2).performClick();    // a fresh list, for a driver now in transport
        oc.findViewById(R.id.ll_tab1).performClick();
        waitUntil("rows again", () -> "我要接单".equals(((TextView) rowButton(oc, "螺纹钢")).getText().toString()));
        // A stored vehicleState of A blocks taking another order with a dialog, and nothing
        // starts.
        com.vondear.rxtool.RxSPTool.putString(app, "vehicleState", "A");
        rowButton(oc, "螺纹钢").performClick();
        assertEquals("当前已有运输中的运单,请先完成运输", dialog(false));
        noneStarted();
        // With vehicleState F the local check passes, and removing D3002 from the server's orders
        // makes the server report it missing.
        com.vondear.rxtool.RxSPTool.putString(app, "vehicleState", "F");
        JsonArray orders = server.state().getAsJsonArray("orders");
        for (int i = 0; i < orders.size(); i++) if ("D3002".equals(orders.get(i).getAsJsonObject().get("demindId").getAsString())) orders.remove(i);
        rowButton(oc, "热轧卷板").performClick();        // the order is gone since the list loaded
        waitToast("运单不存在");
        noneStarted();
        server.stop();                                    // no network: the first check fails, on the main thread
        // Earlier toasts are cleared so the wait below only sees a toast caused by this tap.
        ShadowToast.reset();
        rowButton(oc, "热轧卷板").performClick();
        waitUntil("the failure told", () -> toast() != null);
        // The progress dialog must not stay open after the failed request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---------------------------------------------------------------- completed orders

    @Test
    public void completedOrdersSortAndSearch() {
        // A copy of the first transport gets new IDs and a later create time, so two completed
        // orders can be sorted.
        JsonObject second = server.state().getAsJsonArray("transports").get(0).getAsJsonObject().deepCopy();
        second.addProperty("demindVehicleId", "DV8101");
        second.addProperty("demindId", "D3003");
        second.addProperty("createTime", "2026-12-01 09:00:00");
        server.state().getAsJsonArray("transports").add(second);
        CompleteOrderActivity co = tap(mine("13800000001", "driver123"), R.id.rl_complet_order, CompleteOrderActivity.class);
        waitUntil("completed orders", () -> texts(co).contains("动力煤"));
        // The copy's goods appear before the original's, because newer orders are listed first.
        assertTrue(texts(co), texts(co).indexOf("动力煤") < texts(co).indexOf("螺纹钢"));   // newest first
        ((TextView) find(co.findViewById(R.id.sort_view), TextView.class)).performClick();  // 时间升序
        waitUntil("oldest first", () -> texts(co).indexOf("螺纹钢") >= 0 && texts(co).indexOf("螺纹钢") < texts(co).indexOf("动力煤"));
        ViewGroup sort = co.findViewById(R.id.sort_view);
        // The last child of the sort bar is the filter entry, and it opens the search screen.
        sort.getChildAt(sort.getChildCount() - 1).performClick();                           // 筛选
        OrderSearchActivity search = opened(OrderSearchActivity.class);
        ((TextView) search.findViewById(R.id.tv_start_date)).setText("2027-01-01");        // as the date picker sets it
        search.findViewById(R.id.tv_search).performClick();
        // With a start date after both orders, the reloaded list no longer contains the older one.
        waitUntil("no order loads after that day", () -> !texts(co).contains("螺纹钢"));
    }

    // ---------------------------------------------------------------- messages

    @Test
    public void messageDetailMarksReadAndNotificationShows() {
        mine("13800000001", "driver123").findViewById(R.id.rl_my_msg).performClick();
        // The list is built from the started intent with a controller, so the test can drive its
        // pause and resume; opened() does not give that control.
        ActivityController<MessageListActivity> c = Robolectric.buildActivity(MessageListActivity.class, nextStarted()).setup();
        MessageListActivity list = c.get();
        waitUntil("messages", () -> texts(list).contains("新货源"));
        // The fixture holds one unread message.
        assertEquals("您有1条未读消息", text(list, R.id.tv_msg_count));
        tapRow(list, 0);
        MessageDetailActivity detail = opened(MessageDetailActivity.class);
        waitUntil("message detail", () -> texts(detail).contains("唐山至天津螺纹钢300吨,运费85元/吨。"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.card_view).getVisibility());
        c.pause().resume();                               // back from the detail
        waitUntil("no unread left", () -> text(list, R.id.tv_msg_count).equals("您有0条未读消息"));
        NotifyDetailActivity.start(app, "您的运单已<b>完成</b>");
        NotifyDetailActivity note = opened(NotifyDetailActivity.class);
        // The HTML passed to start is shown with its tags removed; trim drops surrounding
        // whitespace.
        assertEquals("您的运单已完成", text(note, R.id.tv_message).trim());
    }

    // ---------------------------------------------------------------- new-user guide

    @Test
    public void newUserGuideShowsThePicture() {
        NewUserReadActivity guide = tap(mine("13800000001", "driver123"), R.id.rl_new_read, NewUserReadActivity.class);
        WebView web = guide.findViewById(R.id.my_web);
        // The guide loads HTML data whose content refers to the guidance image.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("novice_guidance_img/novice_vehicle.jpg"));
    }

    // ---------------------------------------------------------------- settings

    @Test
    public void settingsVoiceAboutAndLogout() {
        SettingActivity set = tap(mine("13800000001", "driver123"), R.id.ll_setting, SettingActivity.class);
        // Switching voice off asks for confirmation first; declining leaves voice on.
        set.findViewById(R.id.switch_view).performClick();
        assertEquals("关闭后您将无法收到语音提示,是否关闭", dialog(false));
        assertTrue(VoiceUtils.getVoiceState(app));
        set.findViewById(R.id.switch_view).performClick();
        // Confirming turns voice off, and switching it back on does not ask.
        dialog(true);
        assertFalse(VoiceUtils.getVoiceState(app));
        set.findViewById(R.id.switch_view).performClick();
        assertTrue(VoiceUtils.getVoiceState(app));
        WebViewActivity about = tap(set.getWindow().getDecorView(), R.id.rl_about_us, WebViewActivity.class);
        assertTrue(texts(about), texts(about).contains("关于我们"));
        set.findViewById(R.id.bt_exit).performClick();
        opened(LoginActivity.class);
        // Logout opens login and finishes both the main and settings screens; the finish may
        // happen later, so the test polls.
        waitUntil("the login screen only", () -> main.isFinishing() && set.isFinishing());
    }

    // ---------------------------------------------------------------- login password

    @Test
    public void changedLoginPasswordLogsIn() {
        SettingActivity set = tap(mine("13800000001", "driver123"), R.id.ll_setting, SettingActivity.class);
        ChangePasswordActivity cp = tap(set.getWindow().getDecorView(), R.id.rl_change_password, ChangePasswordActivity.class);
        confirmPasswords(cp, "driver123", "newpass1", "newpass1");
        waitUntil("the change", cp::isFinishing);
        // The server stores the password as PassWordUtil.myEncrypt of the new value.
        assertEquals(PassWordUtil.myEncrypt("newpass1"), server.account("13800000001").get("password").getAsString());
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_et_userName, "13800000001");
        type(login, R.id.login_et_password, "driver123");
        login.findViewById(R.id.login_bt_login).performClick();
        waitToast("账号或密码错误");
        // Earlier starts are cleared, so opened() below can only see the start caused by the
        // second login.
        shadowOf(app).clearNextStartedActivities();
        type(login, R.id.login_et_password, "newpass1");
        login.findViewById(R.id.login_bt_login).performClick();
        opened(MainActivity.class);
    }

    @Test
    public void passwordChecks() {
        SettingActivity set = tap(mine("13800000001", "driver123"), R.id.ll_setting, SettingActivity.class);
        ChangePasswordActivity cp = tap(set.getWindow().getDecorView(), R.id.rl_change_password, ChangePasswordActivity.class);
        // Each row holds the old, new and repeated passwords and the expected dialog. The checks
        // run in order: an empty old password, a new password equal to the old one, a new password
        // under six characters, then a repeat that does not match.
        String[][] login = {{"", "abcdef", "abcdef", "密码不能为空"}, {"driver123", "driver123", "driver123", "新旧密码不能相同"},
                {"driver123", "abc", "abc", "密码不能少于6位"}, {"driver123", "abcdef", "abcdeg", "两次密码输入不一致"}};
        for (String[] c : login) {
            confirmPasswords(cp, c[0], c[1], c[2]);
            assertEquals(c[3], dialog(false));
        }
        // Only a well-formed change reaches the server, which rejects the wrong old password while
        // the screen stays open.
        confirmPasswords(cp, "wrong123", "abcdef", "abcdef");
        waitToast("原密码错误");
        assertFalse(cp.isFinishing());
        PayPasswordChangeActivity pc = open(PayPasswordChangeActivity.class);
        // The pay-password screen checks each field for emptiness in turn, then a new password
        // under six digits, then a repeat that does not match.
        String[][] pay = {{"", "654321", "654321", "原密码不能为空"}, {"123456", "", "654321", "新密码不能为空"}, {"123456", "654321", "", "确认新密码不能为空"},
                {"123456", "65432", "65432", "新密码不能少于6位"}, {"123456", "654321", "654320", "两次新密码输入不一致"}};
        for (String[] c : pay) {
            confirmPasswords(pc, c[0], c[1], c[2]);
            assertEquals(c[3], dialog(false));
        }
        confirmPasswords(pc, "000000", "654321", "654321");
        waitToast("原支付密码错误");
        // The server still holds the account's original pay password, encrypted the same way.
        assertEquals(PassWordUtil.myEncrypt("123456"), server.account("13800000001").get("payPassword").getAsString());
    }

    // ---------------------------------------------------------------- pay password

    @Test
    public void payPasswordSetChangeAndForget() {
        JsonObject me = server.account("13800000001");
        // With no pay password on the server, the pay screen shows only the row for setting one.
        me.addProperty("payPassword", "");
        SettingActivity set = tap(mine("13800000001", "driver123"), R.id.ll_setting, SettingActivity.class);
        PayPasswordActivity pp = tap(set.getWindow().getDecorView(), R.id.rl_pay_password, PayPasswordActivity.class);
        waitUntil("the set row", () -> pp.findViewById(R.id.rl_set_pay_password).getVisibility() == View.VISIBLE);
        PayPasswordSetActivity ps = tap(pp.getWindow().getDecorView(), R.id.rl_set_pay_password, PayPasswordSetActivity.class);
        type(ps, R.id.et_password1, "654321");
        type(ps, R.id.et_password2, "654321");
        ps.findViewById(R.id.btn_confirm).performClick();
        waitUntil("set", ps::isFinishing);
        assertEquals("支付密码设置成功", toast());
        assertEquals(PassWordUtil.myEncrypt("654321"), me.get("payPassword").getAsString());
        PayPasswordActivity pp2 = open(PayPasswordActivity.class);
        // Once a pay password exists, the change and forget rows appear.
        waitUntil("the change rows", () -> pp2.findViewById(R.id.rl_forget_pay_password).getVisibility() == View.VISIBLE);
        PayPasswordChangeActivity pc = tap(pp2.getWindow().getDecorView(), R.id.rl_change_pay_password, PayPasswordChangeActivity.class);
        confirmPasswords(pc, "654321", "111111", "111111");
        waitUntil("changed", pc::isFinishing);
        assertEquals(PassWordUtil.myEncrypt("111111"), me.get("payPassword").getAsString());
        // Forgetting needs an SMS code sent to the account's number; the reset is stored encrypted
        // like the other passwords.
        PayPasswordForgetActivity pf = tap(pp2.getWindow().getDecorView(), R.id.rl_forget_pay_password, PayPasswordForgetActivity.class);
        type(pf, R.id.et_phone, "13800000001");
        pf.findViewById(R.id.tvGetCheckCode).performClick();
        waitUntil("the SMS", () -> server.lastSms("13800000001") != null);
        type(pf, R.id.et_check_code, server.lastSms("13800000001"));
        type(pf, R.id.et_new_password1, "222222");
        type(pf, R.id.et_new_password2, "222222");
        pf.findViewById(R.id.btn_confirm).performClick();
        waitUntil("reset", pf::isFinishing);
        assertEquals(PassWordUtil.myEncrypt("222222"), me.get("payPassword").getAsString());
        me.addProperty("payPassword", "");               // cleared elsewhere: "forget" now asks to set one
        pp2.findViewById(R.id.rl_forget_pay_password).performClick();
        assertEquals(PayPasswordSetActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("请设置支付密码", toast());
    }

    // ---------------------------------------------------------------- change phone

    @Test
    public void changePhoneFromBaseInfoLogsInWithTheNewNumber() {
        View tab = mine("13800000001", "driver123");
        BaseInfoActivity info = tap(tab, R.id.ll_mine_info, BaseInfoActivity.class);
        CheckPhoneActivity check = tap(info.getWindow().getDecorView(), R.id.tv_account, CheckPhoneActivity.class);
        // Each row holds the phone, code and expected dialog: a seven-digit phone fails first, and
        // then an empty code.
        String[][] cases = {{"1380000", "1234", "请输入正确的手机号"}, {"13800000001", "", "请输入验证码"}};
        for (String[] c : cases) {
            type(check, R.id.et_1, c[0]);
            type(check, R.id.et_2, c[1]);
            check.findViewById(R.id.btn_next).performClick();
            assertEquals(c[2], dialog(false));
        }
        type(check, R.id.et_1, "13800000002");
        check.findViewById(R.id.tvGetCheckCode).performClick();
        // A code is only sent to the current account's number, and no SMS is recorded for the
        // other number.
        waitToast("请输入当前账号的手机号");
        assertNull(server.lastSms("13800000002"));
        type(check, R.id.et_1, "13800000001");
        check.findViewById(R.id.tvGetCheckCode).performClick();
        waitUntil("the SMS", () -> server.lastSms("13800000001") != null);
        String code = server.lastSms("13800000001");
        type(check, R.id.et_2, code.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.btn_next).performClick();
        waitToast("验证码错误");
        noneStarted();
        type(check, R.id.et_2, code);
        BindNewPhoneActivity bind = tap(check.getWindow().getDecorView(), R.id.btn_next, BindNewPhoneActivity.class);
        type(bind, R.id.et_1, "13800000002");
        bind.findViewById(R.id.tvGetCheckCode).performClick();
        // The new number must not already belong to an account.
        waitToast("该手机号已注册");
        type(bind, R.id.et_1, "13900000009");
        bind.findViewById(R.id.tvGetCheckCode).performClick();
        waitUntil("the SMS", () -> server.lastSms("13900000009") != null);
        String newCode = server.lastSms("13900000009");
        // The same error toast appeared earlier, so toasts are cleared for the wait to see a new
        // one.
        ShadowToast.reset();
        type(bind, R.id.et_2, newCode.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.btn_next).performClick();
        waitToast("验证码错误");                         // the server checks the new number's code first
        noneStarted();
        // A rejected code leaves the account's mobile unchanged.
        assertEquals("13800000001", server.account("13800000001").get("mobile").getAsString());
        type(bind, R.id.et_2, newCode);
        bind.findViewById(R.id.btn_next).performClick();
        // Binding reopens base info with the new number, and the tab's header updates as well.
        BaseInfoActivity after = opened(BaseInfoActivity.class);
        assertEquals("13900000009", text(after, R.id.tv_account));
        assertEquals("用户名：13900000009", ((TextView) tab.findViewById(R.id.tv_user_name)).getText().toString());
        // The account is moved to the new number, so nothing remains under the old one.
        assertNull(server.account("13800000001"));
        LoginActivity login = open(LoginActivity.class);
        // The login screen is prefilled with the new number.
        assertEquals("13900000009", text(login, R.id.login_et_userName));
        type(login, R.id.login_et_password, "driver123");
        login.findViewById(R.id.login_bt_login).performClick();
        opened(MainActivity.class);
        type(login, R.id.login_et_userName, "13800000001");
        login.findViewById(R.id.login_bt_login).performClick();
        // The old number no longer exists on the server, so logging in with it is rejected.
        waitToast("账号不存在");
    }
}
