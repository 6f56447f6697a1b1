/*
 * Makes a ViewPager whose height follows its content: the tallest child by default, or one chosen
 * view once setCurrentView is given one.
 */
package com.lanvonex.android.common_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private View currentView = null;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sizes the pager to the current view's height, or to the tallest child when none is set. */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (currentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED lets each child report its natural height. For example, children of
                // 120 and 300 pixels give an exact pager height of 300.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) {
                    height = h;
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = currentView.getMeasuredHeight();
            // A measured height of zero or below becomes 0, which collapses the pager.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height > 0 ? height : 0, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurrentView(View currentView) {
        // Passing null returns to tallest-child sizing. requestLayout applies the new rule on the
        // next measure pass.
        this.currentView = currentView;
        requestLayout();
    }
}
