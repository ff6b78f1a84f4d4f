/*
 * Dialog that lists the given data in a RecyclerView through ChoiceManagerAdapter, with a close
 * icon that dismisses it. The list is handed over whole when the dialog is created, and no paging
 * follows.
 */
package com.jalrolin.diver.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalrolin.diver.R;
import com.jalrolin.diver.home.adapter.ChoiceManagerAdapter;
import com.jalrolin.diver.utils.BaseAdapterUtils;

import java.util.List;

public class ManagerListDialog extends AlertDialog {
    private String TAG = getClass().getSimpleName();
    private RecyclerView rvList;
    private List datas;
    private ImageView ivClose;
    private Activity activity;
    /**
     * The list is only stored here; nothing is shown until onCreate runs.
     */
    public ManagerListDialog(Activity activity, List datas) {
        super(activity, R.style.UtilsDialogStyle);
        this.datas = datas;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_manager_list);
        // Views are bound before data because initData needs rvList to attach the adapter.
        initView();
        initData();
    }

    private void initData() {
        ChoiceManagerAdapter adapter = new ChoiceManagerAdapter(activity,false);
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList);
        adapter.setNewData(datas);
        // The whole list was passed at once, so the adapter is told there is no further page to
        // load.
        adapter.loadMoreEnd();
    }

    private void initView() {
        rvList = findViewById(R.id.rv_list);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
