/*
 * Drives a contextual action mode for selecting hub items and reports its lifecycle and toggle
 * clicks to a SelectionListener. registerWith starts the mode, creation stores it and notifies the
 * listener, the toggle item sends selectAll or deselectAll, and destroying the mode clears it and
 * signals the end. The toggle state changes only from outside through setToggleState, which also
 * retitles the menu item.
 */
package app.hub.selection

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import mg.telma.tvplay.R
import com.lanvonex.core.component.hub.options.SelectionAction

class SelectionCallback : ActionMode.Callback {
    private var listener: SelectionListener? = null
    private var actionMode: ActionMode? = null
    private var toggleState: SelectionAction = SelectionAction.SELECT_ALL

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        val inflater = mode.menuInflater
        inflater.inflate(R.menu.hub_action_menu, menu)
        mode.setTitle(R.string.select_items)
        // The listener must be set before registerWith, otherwise this start notification is
        // skipped.
        listener?.onSelectionStarted()
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.select_toggle) {
            // Clicking does not flip toggleState; the listener side must call setToggleState for
            // the next click to do the opposite.
            when (toggleState) {
                SelectionAction.SELECT_ALL -> listener?.selectAll()
                SelectionAction.UNSELECT_ALL -> listener?.deselectAll()
            }
            return true
        }
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
        listener?.onSelectionEnded()
    }

    fun finishSelection() {
        // Finishing the mode leads back to onDestroyActionMode, which sends onSelectionEnded.
        actionMode?.finish()
    }

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    fun setToggleState(toggleState: SelectionAction) {
        this.toggleState = toggleState
        when (toggleState) {
            SelectionAction.SELECT_ALL -> {
                actionMode?.menu?.findItem(R.id.select_toggle)?.setTitle(R.string.select_all)
            }
            SelectionAction.UNSELECT_ALL -> {
                actionMode?.menu?.findItem(R.id.select_toggle)?.setTitle(R.string.unselect_all)
            }
        }
    }

    fun registerWith(appCompatActivity: AppCompatActivity) {
        appCompatActivity.startSupportActionMode(this)
    }

    interface SelectionListener {
        fun onSelectionStarted()
        fun selectAll()
        fun deselectAll()
        fun onSelectionEnded()
    }
}
