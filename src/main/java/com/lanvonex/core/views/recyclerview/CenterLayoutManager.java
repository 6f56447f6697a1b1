/*
 * LinearLayoutManager whose smooth scrolling moves the target item so that its center lines up
 * with the center of the RecyclerView. This replaces the default, which snaps the item to the
 * start or end edge.
 */
package com.lanvonex.core.views.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenterLayoutManager extends LinearLayoutManager {

    /**
     * The four-argument signature is the one RecyclerView uses when a layout manager is named in
     * XML. No constructor for use from code is provided.
     */
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for every request because a SmoothScroller instance is started
        // only once.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the distance that moves the view's center onto the box's center, and ignores
            // snapPreference. Example: box 0..1000 has center 500 and view 100..300 has center
            // 200, so the result is 300. Integer division truncates odd widths by half a pixel.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
