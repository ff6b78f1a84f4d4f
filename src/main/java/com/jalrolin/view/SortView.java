/*
 * Builds a horizontal bar of equally wide text entries: one for each SortBean passed to
 * setSortList, followed by the search entry made in the constructor. Tapping a sort entry marks
 * that bean alone as selected, recolors the sort entries from the beans' flags, and only then
 * reports the index through Callback.sort. Tapping the search entry calls Callback.search and
 * changes no colors. Its highlight is set only through setSearchSelected. The selection lives in
 * the caller's bean list, and refresh relies on the first children being the sort entries in list
 * order.
 */
package com.jalrolin.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.utils.R;

import java.util.List;

/** A bar of sort options plus a "筛选" (search) entry; the chosen option and an active search are highlighted. */
public class SortView extends LinearLayout {
    /**
     * The caller's list, kept by reference rather than copied; the selected flags of its beans are
     * the only record of which sort entry is chosen.
     */
    private List<SortBean> sortList;
    private Callback callback;
    /**
     * Created once and added back at the end of the bar after every setSortList, so its listener
     * and its highlight carry over when the sort entries are rebuilt.
     */
    private final TextView tvSearch;

    public interface Callback {
        void sort(int position);

        void search();
    }

    public static class SortBean {
        private final String title;
        private final String value;
        /**
         * Written by select and read by refresh to pick each entry's color; the three-argument
         * constructor can preselect an entry before the list is shown.
         */
        private boolean selected;

        public SortBean(String title, String value) {
            this(title, value, false);
        }

        public SortBean(String title, String value, boolean selected) {
            this.title = title;
            this.value = value;
            this.selected = selected;
        }

        public String getValue() {
            return value;
        }
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tvSearch = item("筛选");
        tvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.search();
            }
        });
        addView(tvSearch);
    }

    private TextView item(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Ten density-independent pixels of vertical padding, converted to pixels; for example, 20
        // px at density 2.0.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        // Width 0 with weight 1 splits the bar's width equally; with three sort entries plus
        // search, each entry gets a quarter.
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private void color(TextView tv, boolean selected) {
        tv.setSelected(selected);
        tv.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.maincolorPrimary : R.color.utils_text_dark));
    }

    public void setSortList(final List<SortBean> list) {
        sortList = list;
        // Also removes the search entry, which is why it is added back last: refresh maps child i
        // to bean i.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local so each listener reports its own index instead of the
            // loop's last value.
            final int position = i;
            TextView tv = item(list.get(i).title);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags are updated before the callback, so a callback that reads the
                    // beans already sees the new choice.
                    select(position);
                    if (callback != null) callback.sort(position);
                }
            });
            addView(tv);
        }
        addView(tvSearch);
        refresh();
    }

    private void select(int position) {
        for (int i = 0; i < sortList.size(); i++) {
            // Clears every other flag, so at most one bean stays selected even if several were
            // preselected.
            sortList.get(i).selected = i == position;
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < sortList.size(); i++) {
            // The child at index i is the entry for bean i because setSortList adds them in list
            // order; the search entry at index size() is not touched here.
            color((TextView) getChildAt(i), sortList.get(i).selected);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Highlights the search entry while a search filter is active. */
    public void setSearchSelected(boolean selected) {
        color(tvSearch, selected);
    }
}
