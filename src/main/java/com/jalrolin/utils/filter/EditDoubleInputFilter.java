package com.jalrolin.utils.filter;

import android.text.InputFilter;
import android.widget.EditText;

/** Decimal-number input (two decimals, capped at max), as a shared instance. */
public class EditDoubleInputFilter {
    private static final EditDoubleInputFilter instance = new EditDoubleInputFilter();

    public static EditDoubleInputFilter getInstance() {
        return instance;
    }

    public void setFilter(EditText et, int max, String name) {
        et.setFilters(new InputFilter[]{EditTextFilter.doubleFilter(et, max, name)});
    }
}
