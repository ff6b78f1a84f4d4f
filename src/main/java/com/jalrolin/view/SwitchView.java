/*
 * Draws a pill-shaped switch with a white knob at its right end in the opened state and at its
 * left end otherwise. The track is openColor when opened and light grey when not. A click with no
 * listener flips the state directly. With a listener, a click only reports the requested
 * direction, and the state changes when the owner calls toggleSwitch2 or setOpened. Every state or
 * color change invalidates the view so that onDraw repaints.
 */
package com.jalrolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap does not flip it: it asks the listener (toggleToOn / toggleToOff), and the
 * owner confirms with toggleSwitch2.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Changed only through setOpened; the click handler reads it to decide which direction to
     * request.
     */
    private boolean opened;
    private int openColor = Color.parseColor("#2EB85C");
    private OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener there is nobody to confirm the change, so the tap flips the
                // state itself.
                if (listener == null) {
                    toggleSwitch2(!opened);
                } else if (opened) {
                    listener.toggleToOff(SwitchView.this);
                } else {
                    listener.toggleToOn(SwitchView.this);
                }
            }
        });
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
        // Clickability is set to the same value as enabled.
        setClickable(enable);
    }

    public void setOpenColor(int color) {
        openColor = color;
        invalidate();
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    /** Sets the state the listener confirmed. */
    public void toggleSwitch2(boolean open) {
        setOpened(open);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp, which resolveSize keeps unless the parent's spec is exact or
        // smaller; at density 3.0, for example, the request is 150 by 90 px.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // Half the height serves as the corner radius, which rounds both ends fully, and as the
        // knob's radius.
        float r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(opened ? openColor : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's center sits one radius in from the right end when opened, or from the left
        // end when closed; shrinking the radius by 2 px leaves a thin ring of track around the
        // knob.
        canvas.drawCircle(opened ? getWidth() - r : r, r, r - 2, paint);
    }
}
