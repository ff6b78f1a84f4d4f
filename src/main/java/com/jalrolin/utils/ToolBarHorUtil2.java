/*
 * Builds a row of equal-width tabs inside a LinearLayout and reports taps by position.
 * createToolBar inflates one item per title, fills in its icon and title, and stores the item and
 * its title view in two parallel lists at the same index. changeColor walks those lists to mark
 * one tab as selected. Each click reads the listener field at tap time, so setListener may be
 * called before or after createToolBar.
 */
package com.jalrolin.utils;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Top tab bar: one item (layout utils_item_toolbar_hor: icon beside title) per title. */
public class ToolBarHorUtil2 {
    /**
     * Item views in creation order. The index matches the position passed to the listener and to
     * changeColor, and subclasses read this list.
     */
    protected final List<View> itemList = new ArrayList<>();
    private final List<TextView> titleList = new ArrayList<>();
    private final int itemLayout;
    private OnToolBarClickListener listener;

    public ToolBarHorUtil2() {
        this(R.layout.utils_item_toolbar_hor);
    }

    /** A tab bar whose items come from the given layout (ids iv_icon, tv_title). */
    protected ToolBarHorUtil2(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public interface OnToolBarClickListener {
        void onToolBarClickListener(int position);
    }

    public void createToolBar(LinearLayout container, String[] titles, int[] icons) {
        // titles and icons are read at the same index, so icons must be at least as long as
        // titles. A second call appends more items and keeps the earlier ones.
        for (int i = 0; i < titles.length; i++) {
            // Passing attachToRoot false means addView below can supply its own weight-based
            // layout params.
            View item = LayoutInflater.from(container.getContext()).inflate(itemLayout, container, false);
            ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(icons[i]);
            TextView tv = item.findViewById(R.id.tv_title);
            tv.setText(titles[i]);
            // The index is copied into a final local so each click handler reports its own
            // position rather than the loop counter.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onToolBarClickListener(position);
                }
            });
            // Width 0 with weight 1 splits the container's width evenly among all items.
            container.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            itemList.add(item);
            titleList.add(tv);
        }
    }

    /** Marks the tab at position as selected (icon selector, blue title; the others grey). */
    public void changeColor(int position) {
        // A position outside 0..size-1 leaves every tab unselected and grey.
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).setSelected(i == position);
            titleList.get(i).setTextColor(ContextCompat.getColor(titleList.get(i).getContext(),
                    i == position ? R.color.maincolorPrimary : R.color.utils_text_gray));
        }
    }

    public void setListener(OnToolBarClickListener listener) {
        this.listener = listener;
    }
}
