package com.jalrolin.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Date picker starting on the date shown in a TextView (or today). */
public class MyTimeDialog {

    public interface ChooseDataCallBack {
        /** The picked day as "yyyy-MM-dd" and as the millis of its start. */
        void callBack(String timeString, long msec);
    }

    public static void createDay(Activity activity, TextView textView, final ChooseDataCallBack callBack) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(textView.getText().toString()));
        } catch (ParseException ignored) {
            // not a date yet: start on today
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                callBack.callBack(format.format(picked.getTime()), picked.getTimeInMillis());
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
