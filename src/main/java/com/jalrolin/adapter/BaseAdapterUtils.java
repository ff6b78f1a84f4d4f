/*
 * Wires a BRVAH adapter into a RecyclerView with a vertical LinearLayoutManager and optionally
 * attaches load-more and item-click listeners.
 */
package com.jalrolin.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Joins a BRVAH adapter to its list: vertical layout, load-more and item clicks.
 */
public class BaseAdapterUtils {

    public static void initRecylerAdapter(BaseQuickAdapter adapter, RecyclerView rv, BaseQuickAdapter.RequestLoadMoreListener loadMore, OnItemClickListener click) {
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        // A null listener is skipped, so a list can have neither load-more nor clicks.
        if (loadMore != null) {
            adapter.setOnLoadMoreListener(loadMore, rv);
        }
        if (click != null) {
            // The click listener is added as an item touch listener, so it gets touches on the
            // list's items.
            rv.addOnItemTouchListener(click);
        }
    }
}
