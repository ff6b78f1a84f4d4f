/*
 * Drives the bill screens against the test server: each test signs in as one driver, opens a
 * screen the way the app does (from a detail screen, by a serialized row or by a vehicle-demand id
 * extra), types and taps, then checks both the widgets and the server records it changed. Loading
 * and saving are awaited through waitUntil, and records are read through field() so the server
 * lock is held while reading. The last test runs one flow twice, once saving only the start part
 * and once saving both parts, to show that a failed detail load still leaves the input checks in
 * force.
 */
package com.jalrolin.diver.myOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalrolin.diver.R;
import com.jalrolin.diver.myOrder.activity.BillSeeActivity;
import com.jalrolin.diver.myOrder.activity.BillUpdateActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailCompleteActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailInTransportActivity;
import com.jalrolin.utils.FitTitleUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing the bills of a transport (BillUpdateActivity) and viewing them (BillSeeActivity). */
public class BillTest extends MyOrderTestBase {

    @Test
    public void inTransportBillsSaveTheStartBillWhileTheEndStaysLocked() {
        signIn("13800000003", "transit123");
        Bundle b = new Bundle();   // as the in-transport row opens its detail
        b.putSerializable("order", row("DV8002"));
        OrderDetailInTransportActivity detail = open(OrderDetailInTransportActivity.class, new Intent(app, OrderDetailInTransportActivity.class).putExtras(b));
        waitUntil("the detail", () -> !loading());
        click(detail, R.id.tv_see_bill);
        BillUpdateActivity bills = opened(BillUpdateActivity.class);
        // The weight field being filled is the sign that the stored bill has arrived, so the other
        // fields are checked only after it.
        waitUntil("the bills", () -> textOf(bills, R.id.et_weight).equals("30"));
        assertEquals("2026-11-22 10:00:00", textOf(bills, R.id.tv_time));
        assertEquals("**** **** **** 4567", textOf(bills, R.id.main_bill_upload_bank_card_tv));
        // The overlay covers the end part while the transport runs; tapping it raises an alert
        // instead of allowing edits, and answerAlert dismisses that alert.
        click(bills, R.id.view_disable);
        assertEquals("运输完成前此区域不可编辑", answerAlert());
        // An empty weight must be refused with a toast before any photo is picked.
        text(bills, R.id.et_weight, "");
        click(bills, R.id.bt_save_start);
        assertEquals("请填写有效出厂吨数", toast());
        text(bills, R.id.et_weight, "31");
        // A photo is needed before the second save can reach the server.
        pickPhoto(bills, R.id.iv_selecte_bill);
        click(bills, R.id.bt_save_start);
        // The stored weight comes back as decimal text, so the typed 31 is awaited as 31.0.
        waitUntil("the start bill", () -> "31.0".equals(field("transports", "demindVehicleId", "DV8002", "primaryWeight")));
        assertTrue(field("transports", "demindVehicleId", "DV8002", "primaryReceiptFile").startsWith("data/upload/"));
        // The earlier validation toast may still be the one reported, so the test waits for it to
        // be replaced before reading the success message.
        waitUntil("the answer", () -> !"请填写有效出厂吨数".equals(toast()));
        assertEquals("上传成功", toast());
    }

    @Test
    public void rejectedBillShowsItsRemarkAndItsEditSavesBothParts() {
        signIn("13800000003", "transit123");
        // The record is changed under the server's lock so the server does not see it half-edited;
        // the second field sets the remark that the alert shows later.
        synchronized (server) {
            find("transports", "demindVehicleId", "DV8003").addProperty("auditState", "R");
            find("transports", "demindVehicleId", "DV8003").addProperty("auditRemark", "结算吨数有误");
        }
        Bundle b = new Bundle();   // as the completed row opens its detail
        b.putSerializable("order", row("DV8003"));
        OrderDetailCompleteActivity detail = open(OrderDetailCompleteActivity.class, new Intent(app, OrderDetailCompleteActivity.class).putExtras(b));
        waitUntil("the detail", () -> !loading());
        click(detail, R.id.tv_see_bill);
        BillSeeActivity see = opened(BillSeeActivity.class);
        // The edit button belongs to the shared title helper, so it is fetched right after the see
        // screen opens.
        ImageView edit = FitTitleUtils.getInstance().getRightImg();
        waitUntil("the bill", () -> texts(see).contains("审核驳回"));
        assertTrue(texts(see), texts(see).contains("80元") && texts(see).contains("2026-11-11 12:00:00") && texts(see).contains("**** **** **** 4567"));
        assertEquals(View.VISIBLE, edit.getVisibility());
        click(see, R.id.iv_see_remark);
        assertEquals("结算吨数有误", answerAlert());
        edit.performClick();
        BillUpdateActivity bills = opened(BillUpdateActivity.class);
        // Opened from a rejected bill, the end part is editable, so the overlay is gone.
        assertEquals(View.GONE, bills.findViewById(R.id.view_disable).getVisibility());
        text(bills, R.id.et_end_weight, "29.5");
        click(bills, R.id.bt_save_all);
        waitUntil("the end bill", () -> "29.5".equals(field("transports", "demindVehicleId", "DV8003", "weight")));
        // The see screen underneath reloads by itself after the save and then shows the pending
        // state and the new weight.
        waitUntil("the bill to reload", () -> texts(see).contains("待审核") && texts(see).contains("29.5"));
        // Saving both parts keeps the card that is already on the record.
        assertEquals("C5002", field("transports", "demindVehicleId", "DV8003", "cardId"));
    }

    @Test
    public void billQrCodeCarriesTheReceiptIdAndTheVehicleDemandId() throws Exception {
        signIn("13800000003", "transit123");
        BillSeeActivity see = open(BillSeeActivity.class, new Intent(app, BillSeeActivity.class).putExtra("demind_vehicle_id", "DV8003"));
        waitUntil("the bill", () -> texts(see).contains("审核通过"));
        click(see, R.id.iv_title_right2);
        // The QR dialog is the latest one shown, and its image is read back as a bitmap.
        Bitmap qr = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_qr_img)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing converts the pixels to luminance, binarizes them and decodes the QR code; the
        // decoded text must be a JSON object holding both ids.
        JSONObject read = JSON.parseObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
        assertEquals("RC8003", read.getString("receiptId"));
        assertEquals("DV8003", read.getString("demindId"));
    }

    @Test
    public void billsWhoseDetailFailedAskForImagesInsteadOfCrashing() {
        signIn("13800000003", "transit123");
        // false saves only the start part, and true saves the start and end parts.
        for (boolean all : new boolean[]{false, true}) {   // as the in-transport detail opens it, then with the end part open
            BillUpdateActivity bills = open(BillUpdateActivity.class, new Intent(app, BillUpdateActivity.class)
                    .putExtra("demind_vehicle_id", "DV8001").putExtra("enable_edit_over_bill", all));   // another driver's: the detail fails
            // Both the error toast and the end of loading must be seen, so the inputs are typed
            // into a settled screen.
            waitUntil("the failed detail", () -> "运单不存在".equals(toast()) && !loading());
            text(bills, R.id.et_weight, "30");
            text(bills, R.id.et_end_weight, "29");
            click(bills, all ? R.id.bt_save_all : R.id.bt_save_start);
            // A rejected save leaves no progress dialog showing.
            assertFalse(loading());
            assertEquals(all ? "请选择有效结算票据" : "请选择有效出厂票据", toast());
            // The start-image message must appear in both rounds, so saving both parts checks the
            // start image as well; reset clears the recorded toasts before the next round.
            assertTrue(ShadowToast.showedToast("请选择有效出厂票据"));
            ShadowToast.reset();
        }
    }
}
