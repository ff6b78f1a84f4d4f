package com.jalrolin.utils;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/** Bottom tab bar: the tab bar with items from layout utils_item_toolbar (icon over title, unread dot). */
public class ToolBarUtil extends ToolBarHorUtil2 {

    public ToolBarUtil() {
        super(R.layout.utils_item_toolbar);
    }

    public List<RelativeLayout> getRelativeLayoutList() {
        List<RelativeLayout> items = new ArrayList<>();
        for (View item : itemList) {
            items.add((RelativeLayout) item);
        }
        return items;
    }
}
