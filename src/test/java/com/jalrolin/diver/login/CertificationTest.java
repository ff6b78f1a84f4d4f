/*
 * Follows a driver's certification through its screens against the fake backend. It covers the
 * first submission with photo uploads, a rejected driver resubmitting, the review screen reacting
 * to JPush approval messages, changed identity data leading to the authorization web page, and the
 * image viewer. `server.audit` sets the review outcome before or during a test. The submitted
 * fields are read back from the account's realname object. The typing, clicking, photo picking and
 * dialog reading come from `AccountTestBase`.
 */
package com.jalrolin.diver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jalrolin.Content.CommContent;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.base.ShowImageActivity;
import com.jalrolin.diver.login.activity.ApproveDiverInfoActivity;
import com.jalrolin.diver.login.activity.ApproveDiverInfoDownActivity;
import com.jalrolin.diver.login.activity.ApproveStateActivity;
import com.jalrolin.diver.login.activity.AuthWebActivity;
import com.jalrolin.diver.login.activity.ChangeUserActivity;
import com.jalrolin.diver.mine.activity.RealNameActivity;

import cn.jpush.im.android.api.JMessageClient;

import org.junit.Test;

public class CertificationTest extends AccountTestBase {

    /**
     * The realname object on the account is where the backend keeps the fields and file paths the
     * form submitted.
     */
    private JsonObject realname(String mobile) {
        return server.account(mobile).getAsJsonObject("realname");
    }

    /** A custom push message as JPush hands it to the app. */
    private void push(String type) {
        // The package is set so the broadcast reaches only this app. The htmlName field in the
        // extra names the kind of message, and `idle()` lets the receiver act.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"htmlName\":\"" + type + "\"}"));
        idle();
    }

    @Test
    public void firstCertificationUploadsThePhotosAndWaitsForReview() throws Exception {
        // This account has no certification yet, so logging in lands on the first-time form.
        login("13800000002", "newbie123");
        ApproveDiverInfoActivity form = opened(ApproveDiverInfoActivity.class);
        type(form, R.id.et_plant_number, "冀B54321");
        type(form, R.id.et_bear_weight, "30");
        type(form, R.id.et_driving_code, "130203100077");
        // The contact name comes prefilled from the account.
        assertEquals("李新", text(form, R.id.et_contact_name));
        type(form, R.id.et_contact_phone, "13800000022");
        type(form, R.id.et_company_name, "顺达物流");
        click(form, R.id.btn_next);
        // Submitting before any photo is picked is refused with this toast.
        assertEquals("请选择有效车辆照片", toast());
        pick(form, R.id.iv_vehicle_license);
        pick(form, R.id.iv_driving_license);
        pick(form, R.id.iv_car_photo);
        click(form, R.id.btn_next);
        ApproveStateActivity state = opened(ApproveStateActivity.class);
        // After submitting, the account's certState is B while the review screen shows.
        assertEquals("B", server.account("13800000002").get("certState").getAsString());
        assertEquals("冀B54321|130203100077", realname("13800000002").get("plateNumber").getAsString() + "|" + realname("13800000002").get("drivingCode").getAsString());
        // Each picked photo is uploaded, and its stored path starts with data/upload/.
        assertTrue(realname("13800000002").get("vehiclephotoFile").getAsString().startsWith("data/upload/"));
        assertEquals("13800000022|顺达物流|李新", realname("13800000002").get("telephone").getAsString() + "|"
                + realname("13800000002").get("belongedCompany").getAsString() + "|" + server.account("13800000002").get("contactName").getAsString());
        // The chat nickname is set to the plate number from the form.
        assertEquals("冀B54321", JMessageClient.getMyInfo().getNickname());
        click(state, R.id.bt_close);
        opened(MainActivity.class);
        server.audit("13800000002", true, "");
        // After approval, the real-name screen shows the car type the form sent, even though the
        // test never chose one.
        RealNameActivity shown = open(RealNameActivity.class);   // the vehicle type the form sent
        waitUntil("the real-name data", () -> text(shown, R.id.tv_plant_number).equals("冀B54321"));
        assertEquals(text(form, R.id.tv_car_type), text(shown, R.id.tv_car_type));
    }

    @Test
    public void rejectedDriverResubmitsWithOneNewPhoto() throws Exception {
        // The rejection and its reason are set before login, so login opens the resubmit form with
        // the reason in a dialog.
        server.audit("13800000001", false, "行驶证照片不清晰");
        login("13800000001", "driver123");
        ApproveDiverInfoDownActivity form = opened(ApproveDiverInfoDownActivity.class);
        assertTrue(dialog(), dialog().contains("行驶证照片不清晰"));
        assertEquals("冀B12345", text(form, R.id.et_plant_number));
        click(form, R.id.iv_show_example_driving_license);
        assertEquals("驾驶证样例", started(ShowImageActivity.class).getStringExtra("title"));
        // 700 exceeds the 600 limit, so the app shows a toast and clears the field.
        type(form, R.id.et_car_weight, "700");
        assertEquals("车重不能超过600", toast());
        assertEquals("", text(form, R.id.et_car_weight));
        type(form, R.id.et_car_weight, "16");
        type(form, R.id.et_car_length, "");
        click(form, R.id.btn_next);
        assertEquals("请输入车辆长度", toast());
        type(form, R.id.et_car_length, "13.5");
        // Only the vehicle licence is picked again; the driver licence keeps its stored path.
        pick(form, R.id.iv_vehicle_license);
        type(form, R.id.et_driving_code, "130200100099");
        assertEquals("张师傅|110101199001011234", text(form, R.id.et_contact_name) + "|" + text(form, R.id.et_idcard_code));
        type(form, R.id.et_company_name, "顺达物流");
        click(form, R.id.btn_next);
        opened(ApproveStateActivity.class);
        JsonObject r = realname("13800000001");
        // The telephone is the account's own mobile, since no contact phone was typed on this
        // form.
        assertEquals("顺达物流|13800000001", r.get("belongedCompany").getAsString() + "|" + r.get("telephone").getAsString());
        assertEquals("13.5|130200100099", r.get("vehicleLength").getAsString() + "|" + r.get("drivingCode").getAsString());
        assertEquals("16", r.get("vehicleWeight").getAsString());
        assertTrue(r.get("vehiclelicenceFile").getAsString().startsWith("data/upload/"));
        // The photo not picked again is sent with its existing server path.
        assertEquals("data/attach/license/v1001_driver.png", r.get("driverlicenseFile").getAsString());
        assertEquals("B", server.account("13800000001").get("certState").getAsString());
        assertEquals("冀B12345", JMessageClient.getMyInfo().getNickname());
    }

    @Test
    public void reviewScreenFollowsTheApprovalPushes() {
        // An account already under review opens the review screen on login.
        server.account("13800000001").addProperty("certState", "B");
        login("13800000001", "driver123");
        ApproveStateActivity state = opened(ApproveStateActivity.class);
        server.audit("13800000001", false, "驾驶证已过期");
        // The rejection push opens the resubmit form with the new reason and closes the review
        // screen.
        push("realName_unpassed_V");
        ApproveDiverInfoDownActivity form = opened(ApproveDiverInfoDownActivity.class);
        assertTrue(dialog(), dialog().contains("驾驶证已过期"));
        assertTrue(state.isFinishing());
        // The approval push leads to the main screen with 审核通过 and closes the resubmit form.
        push("realName_passed_V");
        opened(MainActivity.class);
        assertEquals("审核通过", toast());
        assertTrue(form.isFinishing());
        state = open(ApproveStateActivity.class);
        // A review screen opened on its own is closed by the approval push too.
        push("realName_passed_V");
        opened(MainActivity.class);
        assertTrue(state.isFinishing());
    }

    @Test
    public void changedIdDataLeadsToTheAuthorizationPage() {
        login("13800000002", "newbie123");
        opened(ApproveDiverInfoActivity.class);
        ChangeUserActivity form = open(ChangeUserActivity.class, new Intent(app, ChangeUserActivity.class).putExtra("mobile", "13800000002")
                .putExtra("username", "李新").putExtra("id", "130203199202023456").putExtra("partyId", "P1002"));
        // An empty name is refused before anything is sent.
        type(form, R.id.et_username, "");
        click(form, R.id.bt_ok);
        assertEquals("请输入姓名", toast());
        type(form, R.id.et_username, "李新民");
        click(form, R.id.bt_ok);
        // Saving the new name stores it as contactName and opens the authorization page, whose url
        // carries the partyId from the intent.
        Intent toAuth = started(AuthWebActivity.class);
        assertEquals("李新民", server.account("13800000002").get("contactName").getAsString());
        assertTrue(toAuth.getStringExtra("url").contains("partyId=P1002"));
        AuthWebActivity auth = open(AuthWebActivity.class, toAuth);
        // Each close is checked against a different authenticationStatus. With 2 the page replaces
        // its web view and stays open; with 0 it goes back to the change form; with 1 it closes.
        server.account("13800000002").addProperty("authenticationStatus", "2");
        ViewGroup line = auth.findViewById(R.id.auth_web_line);
        WebView first = (WebView) ((ViewGroup) line.getChildAt(0)).getChildAt(0);
        clickText(auth, "关闭");
        waitUntil("the old web view destroyed", () -> shadowOf(first).wasDestroyCalled());
        assertFalse(auth.isFinishing());
        assertEquals(1, line.getChildCount());
        server.account("13800000002").addProperty("authenticationStatus", "0");
        clickText(auth, "关闭");
        assertEquals("P1002", started(ChangeUserActivity.class).getStringExtra("partyId"));
        auth = open(AuthWebActivity.class, toAuth);
        server.account("13800000002").addProperty("authenticationStatus", "1");
        clickText(auth, "关闭");
        waitUntil("the page to close", auth::isFinishing);
    }

    @Test
    public void formsOpenWithZeroAxisAndGoOnWhenTheChatUserIsMissing() throws Exception {
        server.audit("13800000001", false, "车辆照片不清晰");
        // Axis and car type of 0 select the first entries of the `CommContent` lists.
        realname("13800000001").addProperty("vehicleAxis", "0");
        realname("13800000001").addProperty("carType", "0");
        login("13800000001", "driver123");
        ApproveDiverInfoDownActivity down = opened(ApproveDiverInfoDownActivity.class);
        assertEquals(CommContent.carAxises[0] + "|" + CommContent.carTypes[0], text(down, R.id.tv_axis_count) + "|" + text(down, R.id.tv_car_type));
        JMessageClient.serverReset();   // the chat server knows no such user
        // Without the chat user, the submission still reaches certState B, but the form stays open
        // and shows the chat-update failure message.
        click(down, R.id.btn_next);
        waitUntil("the message", () -> app.getString(R.string.utils_ji_im_update_fail).equals(toast()));
        assertEquals("B", server.account("13800000001").get("certState").getAsString());
        assertFalse(down.isFinishing());

        login("13800000002", "newbie123");
        ApproveDiverInfoActivity form = opened(ApproveDiverInfoActivity.class);
        type(form, R.id.et_plant_number, "冀B54321");
        type(form, R.id.et_bear_weight, "30");
        pick(form, R.id.iv_vehicle_license);
        pick(form, R.id.iv_driving_license);
        pick(form, R.id.iv_car_photo);
        // Logged out of chat before submitting; the first-time form still reaches the review
        // screen.
        JMessageClient.logout();
        click(form, R.id.btn_next);
        opened(ApproveStateActivity.class);
        assertEquals("B", server.account("13800000002").get("certState").getAsString());
    }

    @Test
    public void imageViewerShowsSamplesAndServerPictures() {
        login("13800000002", "newbie123");
        ApproveDiverInfoActivity form = opened(ApproveDiverInfoActivity.class);
        // The sample button opens the viewer with its title and a local sample image.
        click(form, R.id.iv_show_example_car_photo);
        ShowImageActivity sample = opened(ShowImageActivity.class);
        assertTrue(texts(sample), texts(sample).contains("车辆照片样例"));
        waitUntil("the sample", () -> ((ImageView) sample.findViewById(R.id.iv_photo)).getDrawable() != null);
        // A server path opens the viewer too, and the picture is shown once downloaded.
        ShowImageActivity.start(form, "行驶证", "data/attach/license/v1001_car.png");
        ShowImageActivity photo = opened(ShowImageActivity.class);
        waitUntil("the picture from the server", () -> ((ImageView) photo.findViewById(R.id.iv_photo)).getDrawable() != null);
    }
}
