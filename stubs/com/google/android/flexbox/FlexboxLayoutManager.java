package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Flexbox's layout manager for the RecyclerView. It lays every item out in rows
 * that wrap when the next item does not fit the width, each row placed as justifyContent says.
 * It does not scroll, as it serves short lists of options.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int justifyContent = JustifyContent.FLEX_START;

    public FlexboxLayoutManager(Context context) {
    }

    /**
     * Rows are the only direction laid out, so the direction asked for changes nothing.
     */
    public void setFlexDirection(int flexDirection) {
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lets a wrap_content RecyclerView take the height of the rows laid out.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = widthWithMargins(child);
            if (!row.isEmpty() && rowWidth + childWidth > availableWidth) {
                top += layoutRow(row, rowWidth, availableWidth, top);
                row.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += childWidth;
        }
        if (!row.isEmpty()) {
            layoutRow(row, rowWidth, availableWidth, top);
        }
    }

    /**
     * Places one row at the given top and returns its height.
     */
    private int layoutRow(List<View> row, int rowWidth, int availableWidth, int top) {
        int left = getPaddingLeft();
        if (justifyContent == JustifyContent.CENTER) {
            left += (availableWidth - rowWidth) / 2;
        }
        int rowHeight = 0;
        for (View child : row) {
            int childWidth = widthWithMargins(child);
            int childHeight = heightWithMargins(child);
            layoutDecoratedWithMargins(child, left, top, left + childWidth, top + childHeight);
            left += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        return rowHeight;
    }

    private int widthWithMargins(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
    }

    private int heightWithMargins(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
    }
}
