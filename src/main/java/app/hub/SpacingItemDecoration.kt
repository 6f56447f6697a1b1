/*
 * Gives every RecyclerView item the same pixel offset on all four sides, so neighbours end up two
 * spacings apart; a spacing of 8 gives a gap of 16.
 */
package app.hub

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }

}
