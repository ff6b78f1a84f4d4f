// Stand-in for BRVAH 2.x listener.OnItemClickListener: a RecyclerView touch listener that reports taps on
// items (onSimpleItemClick) and on their registered child views (onItemChildClick).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Reports a tap when down and up lie within touch slop and finds the child under it by its bounds.
 * Unlike BRVAH's GestureDetector-based listener, a held press still counts as a tap, and no long
 * clicks or pressed states are reported.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private float downX, downY;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop) tap(rv, e);
        }
        return false;
    }

    private void tap(RecyclerView rv, MotionEvent e) {
        View item = rv.findChildViewUnder(e.getX(), e.getY());
        if (item == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(item);
        int position = holder.getLayoutPosition();
        if (!(holder instanceof BaseViewHolder) || position >= adapter.getData().size()) return; // load-more row
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = ((BaseViewHolder) holder).getView(id);
            if (child == null || !child.isShown() || !child.isEnabled()) continue;
            Rect r = new Rect(0, 0, child.getWidth(), child.getHeight());
            rv.offsetDescendantRectToMyCoords(child, r);
            if (r.contains((int) e.getX(), (int) e.getY())) {
                onItemChildClick(adapter, child, position);
                return;
            }
        }
        onSimpleItemClick(adapter, item, position);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
