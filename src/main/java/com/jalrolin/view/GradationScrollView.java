/*
 * A plain ScrollView that adds no behaviour; it provides only the constructor used when inflating
 * from XML.
 */
package com.jalrolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView of the certification form. */
public class GradationScrollView extends ScrollView {
    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
