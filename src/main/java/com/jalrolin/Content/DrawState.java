package com.jalrolin.Content;

import android.content.Context;
import android.graphics.Color;

/**
 * Withdrawal deal states, with the same letters as the other audits: A in progress, P paid out,
 * R rejected.
 */
public class DrawState {
    public static final String DEALING = "A";//处理中
    public static final String SUCCESS = "P";//已到账
    public static final String FAIL = "R";//失败

    /**
     * Text colour of a state: orange in progress, green paid, red rejected, grey otherwise.
     */
    public static int getStateColor(Context context, String dealState) {
        return DEALING.equals(dealState) ? Color.parseColor("#FF9800")
                : SUCCESS.equals(dealState) ? Color.parseColor("#4CAF50")
                : FAIL.equals(dealState) ? Color.parseColor("#F44336")
                : Color.parseColor("#999999");
    }
}
