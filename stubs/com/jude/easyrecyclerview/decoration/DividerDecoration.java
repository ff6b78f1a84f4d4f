// Stand-in for EasyRecyclerView's DividerDecoration: a coloured line of given height below each item.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reserves mHeight below each laid-out item, the last one only when mDrawLastItem is set, and
 * paints the colour over that band inset by parent and own padding. mDrawHeaderFooter is stored
 * but never read.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final ColorDrawable mColorDrawable;
    private final int mHeight, mPaddingLeft, mPaddingRight;
    private boolean mDrawLastItem = true;
    private boolean mDrawHeaderFooter = false; // the adapters here have no header or footer rows

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        mColorDrawable = new ColorDrawable(color);
        mHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        mDrawLastItem = drawLastItem;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        mDrawHeaderFooter = drawHeaderFooter;
    }

    private boolean draws(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && (mDrawLastItem || position < parent.getAdapter().getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (draws(view, parent)) outRect.bottom = mHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!draws(child, parent)) continue;
            mColorDrawable.setBounds(parent.getPaddingLeft() + mPaddingLeft, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - mPaddingRight, child.getBottom() + mHeight);
            mColorDrawable.draw(c);
        }
    }
}
