/*
 * Builds the shared title bar at the top of a screen and fills its parts. setUp serves both this
 * class and FitTitleWhiteText: it reuses a bar found in root or inflates one as root's first
 * child, then sets the colours, status-bar spacer, title and back arrow. The singleton's initTitle
 * variants reach setUp through init, which also remembers the spacer, the title and the first
 * right icon. So setNoStatebar, getTvTitleName and getRightImg act on the bar set up most
 * recently.
 */
package com.jalrolin.utils;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title bar (layout utils_layout_title) put at the top of a screen's root view: status-bar
 * spacer, back arrow, centred title and up to two right icons or a right text.
 */
public class FitTitleUtils {
    /**
     * One shared instance; every initTitle call overwrites its view fields, on whatever screen it
     * runs.
     */
    private static FitTitleUtils instance;
    private View stateBar;
    private TextView tvTitleName;
    private ImageView rightImg;

    public static synchronized FitTitleUtils getInstance() {
        if (instance == null) {
            instance = new FitTitleUtils();
        }
        return instance;
    }

    /** Finds the bar in root, or adds it as root's first child; then fills it. */
    static View setUp(final Activity activity, View root, boolean back, String title, int colorRes, boolean whiteText) {
        View bar = root.findViewById(R.id.ll_title_bar);
        if (bar == null) {
            bar = LayoutInflater.from(activity).inflate(R.layout.utils_layout_title, (ViewGroup) root, false);
            ((ViewGroup) root).addView(bar, 0);
        }
        int bg = ContextCompat.getColor(activity, colorRes);
        // Text and arrow are white unless whiteText is false and the background is fully
        // transparent. For example, a transparent colorRes gives the dark text colour, while any
        // colour with alpha above zero gives white.
        int textColor = whiteText || Color.alpha(bg) != 0 ? Color.WHITE : ContextCompat.getColor(activity, R.color.utils_text_dark);
        bar.setBackgroundColor(bg);
        View stateBar = bar.findViewById(R.id.view_title_state_bar);
        // The spacer gets the status-bar height so the title sits below the status bar;
        // setNoStatebar hides it again.
        stateBar.getLayoutParams().height = UiUtil.getStatusBarHeight(activity);
        stateBar.setVisibility(View.VISIBLE);
        TextView tvTitle = bar.findViewById(R.id.tv_title_name);
        tvTitle.setText(title);
        tvTitle.setTextColor(textColor);
        ImageView ivBack = bar.findViewById(R.id.iv_title_back);
        ivBack.setColorFilter(textColor);
        ivBack.setVisibility(back ? View.VISIBLE : View.GONE);
        // The listener is attached even when the arrow is hidden; a hidden arrow just cannot be
        // tapped.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        ((TextView) bar.findViewById(R.id.tv_title_right)).setTextColor(textColor);
        return bar;
    }

    private View init(Activity activity, View root, boolean back, String title, int colorRes) {
        // Passes whiteText false, so these bars take the background-dependent text colour.
        View bar = setUp(activity, root, back, title, colorRes, false);
        stateBar = bar.findViewById(R.id.view_title_state_bar);
        tvTitleName = bar.findViewById(R.id.tv_title_name);
        rightImg = bar.findViewById(R.id.iv_title_right);
        return bar;
    }

    /**
     * Makes the icon visible; the variants without icons leave the right views untouched.
     */
    private static void showIcon(ImageView iv, int iconRes, View.OnClickListener listener) {
        iv.setImageResource(iconRes);
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(listener);
    }

    public void initTitle(Activity activity, View root, boolean back, String title, int colorRes) {
        init(activity, root, back, title, colorRes);
    }

    public void initTitle(Activity activity, View root, boolean back, int titleRes, int colorRes) {
        init(activity, root, back, activity.getString(titleRes), colorRes);
    }

    public void initTitle(Activity activity, View root, boolean back, String title, int colorRes,
                          int rightIconRes, View.OnClickListener listener) {
        init(activity, root, back, title, colorRes);
        showIcon(rightImg, rightIconRes, listener);
    }

    public void initTitle(Activity activity, View root, boolean back, String title, int colorRes,
                          int rightIconRes, View.OnClickListener listener,
                          int rightIconRes2, View.OnClickListener listener2) {
        View bar = init(activity, root, back, title, colorRes);
        showIcon(rightImg, rightIconRes, listener);
        // The second icon is looked up on the bar each time and not kept in a field, so
        // getRightImg only ever returns the first.
        showIcon((ImageView) bar.findViewById(R.id.iv_title_right2), rightIconRes2, listener2);
    }

    public void initTitle(Activity activity, View root, boolean back, String title, int colorRes,
                          boolean showRight, String rightText, View.OnClickListener listener) {
        View bar = init(activity, root, back, title, colorRes);
        TextView tvRight = bar.findViewById(R.id.tv_title_right);
        tvRight.setText(rightText);
        tvRight.setVisibility(showRight ? View.VISIBLE : View.GONE);
        // With showRight false the text is hidden, but the listener is still set.
        tvRight.setOnClickListener(listener);
    }

    /** Removes the status-bar spacer of the last bar set up. */
    public void setNoStatebar() {
        // Before any initTitle call there is no spacer, so this does nothing.
        if (stateBar != null) {
            stateBar.setVisibility(View.GONE);
        }
    }

    public TextView getTvTitleName() {
        return tvTitleName;
    }

    /** The first right icon of the last bar set up. */
    public ImageView getRightImg() {
        return rightImg;
    }
}
