package com.jalrolin.utils;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Bottom tab bar: one item (layout utils_item_toolbar: icon over title, unread dot) per title. */
public class ToolBarUtil {
    private final List<RelativeLayout> relativeLayoutList = new ArrayList<>();
    private final List<TextView> titleList = new ArrayList<>();
    private OnToolBarClickListener listener;

    public interface OnToolBarClickListener {
        void onToolBarClickListener(int position);
    }

    public void createToolBar(LinearLayout container, String[] titles, int[] iconSelectors) {
        for (int i = 0; i < titles.length; i++) {
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.utils_item_toolbar, container, false);
            ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(iconSelectors[i]);
            TextView tv = item.findViewById(R.id.tv_title);
            tv.setText(titles[i]);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onToolBarClickListener(position);
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            relativeLayoutList.add(item);
            titleList.add(tv);
        }
    }

    public List<RelativeLayout> getRelativeLayoutList() {
        return relativeLayoutList;
    }

    /** Marks the item at position as selected (icon selector and title colour). */
    public void changeColor(int position) {
        for (int i = 0; i < relativeLayoutList.size(); i++) {
            relativeLayoutList.get(i).setSelected(i == position);
            titleList.get(i).setTextColor(ContextCompat.getColor(titleList.get(i).getContext(),
                    i == position ? R.color.maincolorPrimary : R.color.utils_text_gray));
        }
    }

    public void setListener(OnToolBarClickListener listener) {
        this.listener = listener;
    }
}
