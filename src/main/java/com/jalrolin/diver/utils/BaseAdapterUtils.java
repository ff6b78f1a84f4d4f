package com.jalrolin.diver.utils;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The app's name for com.jalrolin.adapter.BaseAdapterUtils (which holds the 4-argument form),
 * plus the form without paging or clicks.
 */
public class BaseAdapterUtils extends com.jalrolin.adapter.BaseAdapterUtils {

    public static void initRecylerAdapter(BaseQuickAdapter adapter, RecyclerView rv) {
        initRecylerAdapter(adapter, rv, null, null);
    }
}
