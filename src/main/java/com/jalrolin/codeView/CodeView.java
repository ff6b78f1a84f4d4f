/*
 * Draws a row of `length` boxes and keeps the typed code in a StringBuilder. A KeyboardView in the
 * same package feeds it through input() and delete(), and each change redraws the view and sends
 * the new value to the Listener. The code never grows past length, and onComplete fires when the
 * last box fills.
 */
package com.jalrolin.codeView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of code boxes (e.g. the 6-digit pay password), filled from a KeyboardView.
 * Show type 1 draws the digits, 2 draws dots.
 */
public class CodeView extends View {
    public static final int SHOW_TYPE_WORD = 1;
    public static final int SHOW_TYPE_PASSWORD = 2;

    public interface Listener {
        void onValueChanged(String value);

        void onComplete(String value);
    }

    /**
     * Number of boxes; it is 6 unless setLength changes it, and onDraw divides the width by it.
     */
    private int length = 6;
    private int showType = SHOW_TYPE_PASSWORD;
    private final StringBuilder code = new StringBuilder();
    private Listener listener;
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(Color.parseColor("#CCCCCC"));
        line.setStrokeWidth(2);
        text.setColor(Color.BLACK);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setShowType(int showType) {
        this.showType = showType;
        invalidate();
    }

    public void setLength(int length) {
        this.length = length;
        invalidate();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * Empties the code and redraws; the listener is not told.
     */
    public void clear() {
        code.setLength(0);
        invalidate();
    }

    /** Appends one character; the listener hears the change and, when full, the whole code. */
    void input(String c) {
        // A full code ignores further keys, so onComplete is not heard again until delete() or
        // clear() frees a box.
        if (code.length() >= length) {
            return;
        }
        code.append(c);
        invalidate();
        if (listener != null) {
            listener.onValueChanged(code.toString());
            // With length 6, the sixth input gives onValueChanged and then onComplete, both with
            // the same six characters.
            if (code.length() == length) {
                listener.onComplete(code.toString());
            }
        }
    }

    void delete() {
        if (code.length() == 0) {
            return;
        }
        code.deleteCharAt(code.length() - 1);
        invalidate();
        if (listener != null) {
            listener.onValueChanged(code.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box gets an equal share of the width: 600 px across 6 boxes makes w = 100, and box
        // i spans i*100 to (i+1)*100.
        float w = (float) getWidth() / length;
        float h = getHeight();
        text.setTextSize(h * 0.5f);
        for (int i = 0; i < length; i++) {
            // The 1-pixel inset on each side keeps the strokes of neighbouring boxes apart.
            canvas.drawRect(i * w + 1, 1, (i + 1) * w - 1, h - 1, line);
            if (i < code.length()) {
                float cx = i * w + w / 2;
                if (showType == SHOW_TYPE_PASSWORD) {
                    canvas.drawCircle(cx, h / 2, Math.min(w, h) / 8, text);
                } else {
                    // Shifting the baseline by half of descent plus ascent centres the glyph
                    // vertically on h/2.
                    canvas.drawText(code.substring(i, i + 1), cx, h / 2 - (text.descent() + text.ascent()) / 2, text);
                }
            }
        }
    }
}
