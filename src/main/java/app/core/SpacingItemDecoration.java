package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a fixed spacing around each RecyclerView item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int divider;
    private final boolean includeEdge;

    public SpacingItemDecoration(int divider, boolean includeEdge) {
        this.divider = divider;
        this.includeEdge = includeEdge;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When includeEdge is false, all four sides get the divider, so 8 gives 8 on every side.
        // When it is true, only left and right are set, and top and bottom keep the values passed
        // in.
        if (!this.includeEdge) {
            int i = this.divider;
            outRect.top = i;
            outRect.bottom = i;
        }
        int i2 = this.divider;
        outRect.left = i2;
        outRect.right = i2;
    }
}
