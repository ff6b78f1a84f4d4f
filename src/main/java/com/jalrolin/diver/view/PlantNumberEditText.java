package com.jalrolin.diver.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Input box for a licence-plate number (declared in layouts).
 */
public class PlantNumberEditText extends AppCompatEditText {
    public PlantNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
