/*
 * Checks the vehicle form an order asks for before it can be taken: it loads the account's stored
 * vehicle data, lets the driver change plate, colour, type and photo, and sends them to the
 * server. `form()` opens the screen with the extras its caller passes and waits until the stored
 * plate is shown, and `pick()` works the one-column picker the colour and type fields open. One
 * test checks what is stored after a full submit; the other shows the audit remark of a rejected
 * state and walks the field checks in order.
 */
package com.jalrolin.diver.myOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.jalrolin.diver.R;
import com.jalrolin.diver.myOrder.activity.ChangeCarInfoAct;

import org.junit.Test;

/** Editing the vehicle data an order asks for (ChangeCarInfoAct), with its input checks. */
public class VehicleInfoTest extends MyOrderTestBase {

    @Test
    public void editVehicleDataSendsPlateColourTypeAndNewPhoto() {
        signIn("13800000001", "driver123");
        // The form is filled from the stored data, so colour, type and length show their saved
        // values.
        ChangeCarInfoAct act = form("D3001");
        assertEquals("黄色", textOf(act, R.id.tv_bear_car_color));
        assertEquals("重型货车", textOf(act, R.id.tv_car_type));
        assertEquals("13", textOf(act, R.id.et_car_length));
        text(act, R.id.et_plant_number, "冀B54321");
        click(act, R.id.tv_bear_car_color);
        // Row 0 of the colour picker is stored as BLUE.
        pick(act, 0);
        click(act, R.id.tv_car_type);
        // Row 1 of the type picker shows as 轻型货车 and is stored as vehicle size 2.
        pick(act, 1);
        assertEquals("轻型货车", textOf(act, R.id.tv_car_type));
        pickPhoto(act, R.id.iv_vehicle_license);
        click(act, R.id.btn_confirm);
        waitUntil("the form to be sent", act::isFinishing);
        JsonObject car = realname();
        assertEquals("冀B54321", car.get("plateNumber").getAsString());
        assertEquals("BLUE", car.get("carPlateColor").getAsString());
        assertEquals("2", car.get("vehicleSize").getAsString());
        assertTrue(car.get("vehiclelicenceFile").getAsString().startsWith("data/upload/"));
        // The driver licence keeps its stored file, because no new one was picked.
        assertEquals("data/attach/license/v1001_driver.png", car.get("driverlicenseFile").getAsString());
        // After sending, the order's driver licence state becomes 1.
        assertEquals(1, server.account("13800000001").getAsJsonObject("carStates").getAsJsonObject("D3001").get("driversLicenseState").getAsInt());
    }

    @Test
    public void vehicleFormChecksFieldsShowsTheAuditRemarkAndClosesItsDialogWithoutStoredLicence() {
        signIn("13800000001", "driver123");
        JsonObject rejected = new JsonObject();
        rejected.addProperty("driversLicenseState", 2);
        rejected.addProperty("vehicleLicenseState", 4);
        rejected.addProperty("carState", "R");
        rejected.addProperty("auditRemark", "驾驶证照片模糊");
        synchronized (server) {
            // The rejected state is put on D3002, and the stored driver licence is removed in the
            // same lock.
            server.account("13800000001").getAsJsonObject("carStates").add("D3002", rejected);
            realname().remove("driverlicenseFile");
        }
        ChangeCarInfoAct act = form("D3002");
        // On load the form shows the audit remark in an alert, which is answered before any input.
        assertEquals("驾驶证照片模糊", answerAlert());
        text(act, R.id.et_plant_number, "");
        click(act, R.id.btn_confirm);
        assertEquals("请输入车牌照", toast());
        text(act, R.id.et_plant_number, "冀B12345");
        text(act, R.id.et_car_length, "");
        click(act, R.id.btn_confirm);
        assertEquals("请输入车辆长度", toast());
        text(act, R.id.et_car_length, "13");
        click(act, R.id.btn_confirm);
        // The missing licence is caught before any request, so no loading dialog is shown and the
        // screen stays open.
        assertFalse(loading());
        assertEquals("请选择驾驶证照片", toast());
        assertFalse(act.isFinishing());
    }

    /** The form as the subscribe row's 接单认证 button opens it, once loaded. */
    private ChangeCarInfoAct form(String demindId) {
        // Type A and the order id are the extras the form needs to load its data.
        ChangeCarInfoAct act = open(ChangeCarInfoAct.class, new Intent(app, ChangeCarInfoAct.class).putExtra("type", "A").putExtra("demindId", demindId));
        // The stored plate in the field marks the end of loading.
        waitUntil("the form", () -> textOf(act, R.id.et_plant_number).equals("冀B12345"));
        return act;
    }

    private JsonObject realname() {
        return server.account("13800000001").getAsJsonObject("realname");
    }

    /** Turns the open one-column picker to the given row and confirms it. */
    private static void pick(Activity a, int row) {
        ViewGroup content = a.findViewById(android.R.id.content);
        ViewGroup panel = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) panel.getChildAt(1)).getChildAt(0)).setValue(row);
        ((ViewGroup) panel.getChildAt(0)).getChildAt(1).performClick();
        // One idle pass lets the confirm handler update the field.
        idle();
    }
}
