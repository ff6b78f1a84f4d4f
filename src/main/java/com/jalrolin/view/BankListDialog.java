/*
 * Shows a list in a dialog and leaves each row's icon and name to the subclass's bindData. A tap
 * goes to the given item listener with the row's position.
 */
package com.jalrolin.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolin.utils.R;

import java.util.List;

/** A list of banks to choose from; each row (layout utils_item_bank_list) is filled by bindData. */
public abstract class BankListDialog extends Dialog {

    public BankListDialog(Activity activity, final List<?> list, AdapterView.OnItemClickListener listener) {
        super(activity);
        ListView listView = new ListView(activity);
        // The count and the rows are read from the passed list when the list is drawn.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the row id.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is. bindData must set both views on every call,
                // or values from another row remain.
                View row = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.utils_item_bank_list, null);
                bindData(list.get(position), (ImageView) row.findViewById(R.id.iv_icon), (TextView) row.findViewById(R.id.tv_name));
                return row;
            }
        });
        listView.setOnItemClickListener(listener);
        setContentView(listView);
    }

    protected abstract void bindData(Object item, ImageView ivIcon, TextView tvName);
}
