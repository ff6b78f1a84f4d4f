// Stand-in for the PickerView fork's DatePickUtil: picks a date, then a time (24 h), starting from now.
package com.bigkoo.pickerview.dataPicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Opens a date dialog, then a 24-hour time dialog, both starting at now; month + 1 undoes
 * zero-based months.
 */
public class DatePickUtil {
    public static void startDatePicker(final Activity activity, final ResultHandler handler) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, (view, year, month, day) -> new TimePickerDialog(activity,
                (v, hour, minute) -> handler.handle(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute)),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
