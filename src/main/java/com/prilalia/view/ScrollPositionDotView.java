/*
 * Row of dot indicators, one ImageView per page, with one dot marked selected. setDotCount builds
 * the dots and selects the first. setSelectNum moves the selection, and selectNext and selectPre
 * step it, wrapping at either end. onMeasure and onLayout place the dots left to right with a
 * fixed gap after each, sizing every dot by its own measured size and the whole row by the first
 * child.
 */
package com.prilalia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilalia.suyu.R;

public class ScrollPositionDotView extends LinearLayout {

    /**
     * Dot count from the last setDotCount; it stays zero until then, which makes selectNext and
     * selectPre do nothing.
     */
    private int mTotal;
    /**
     * Index of the selected dot, kept within the child range by setSelectNum's check.
     */
    private int mCurrentSelectedNum;

    /**
     * Gap in pixels after every dot, including the last.
     */
    private static final int DOT_SPACE = 10;

    public ScrollPositionDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent pass measures the children first so their sizes can be read below; with no
        // children its result stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width, height;
        if (getChildCount() > 0) {
            // Counts a gap after every dot: 5 dots 20 px wide give 5 × (20 + 10) = 150 px.
            width = getChildCount() * (getChildAt(0).getMeasuredWidth() + DOT_SPACE);
            height = getChildAt(0).getMeasuredHeight();
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            for (int num = 0; num < getChildCount(); num++) {
                View view = getChildAt(num);
                int height = view.getMeasuredHeight();
                int width = view.getMeasuredWidth();
                // Dot num starts at num × (width + DOT_SPACE) at the top edge; with 20 px dots,
                // num 2 spans 60 to 80.
                view.layout((width + DOT_SPACE) * num, 0, (width + DOT_SPACE) * num + width, height);
            }
        }
    }

    /**
     * 添加count个dot进来
     * 
     * @param count
     */
    public void setDotCount(int count) {
        // A zero or negative count leaves the old dots and selection untouched.
        if (count > 0) {
            // Old dots are dropped so that a repeated call replaces the row instead of appending
            // to it.
            removeAllViews();
            for (int num = 0; num < count; num++) {
                ImageView dot = new ImageView(getContext());
                dot.setBackgroundDrawable(null);
                dot.setImageResource(R.drawable.dot_view);
                this.addView(dot);
            }
            // The first dot starts selected.
            getChildAt(0).setSelected(true);
            mCurrentSelectedNum = 0;
            this.requestLayout();
            mTotal = count;
        }
    }

    public void setSelectNum(int selectNum) {
        // Out-of-range indices are ignored, so the selection never points past the dots.
        if (selectNum >= 0 && selectNum < getChildCount()) {
            for (int num = 0; num < getChildCount(); num++) {
                if (num == selectNum) {
                    getChildAt(num).setSelected(true);
                } else {
                    getChildAt(num).setSelected(false);
                }
            }
            mCurrentSelectedNum = selectNum;
        }
    }

    public void selectNext() {
        if (mTotal > 0) {
            // Wraps forward: with 4 dots, next from index 3 goes to 0.
            if (mCurrentSelectedNum < mTotal - 1) {
                setSelectNum(mCurrentSelectedNum + 1);
            } else {
                setSelectNum(0);
            }
        }
    }

    public void selectPre() {
        if (mTotal > 0) {
            // Wraps backward: previous from index 0 goes to mTotal - 1, which is 3 of 4 dots.
            if (mCurrentSelectedNum > 0) {
                setSelectNum(mCurrentSelectedNum - 1);
            } else {
                setSelectNum(mTotal - 1);
            }
        }
    }
}
