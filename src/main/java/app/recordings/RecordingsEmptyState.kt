/*
 * Bundles each empty-state variant's title, text, image and button-label resources with the action
 * its button triggers. The two variants share the image, button label and OPEN_GUIDE action, and
 * differ only in their title and text strings. A screen can read all of its empty-state content
 * from the single chosen constant.
 */
package app.recordings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import mg.telma.tvplay.R

enum class RecordingsEmptyState(
    @StringRes val titleResourceId: Int,
    @StringRes val textResourceId: Int,
    @DrawableRes val imageResourceId: Int,
    @StringRes val buttonTextResourceId: Int,
    val buttonAction: RecordingsEmptyAction) {

    RECORDINGS(
        R.string.recordings_hub_empty_state_title,
        R.string.recordings_hub_empty_state_text,
        R.drawable.empty_recordings,
        R.string.recordings_hub_empty_state_button_label,
        RecordingsEmptyAction.OPEN_GUIDE
    ),

    /**
     * Uses the TV title and text strings, but the same image, button label and action as
     * RECORDINGS.
     */
    RECORDINGS_TV(
        R.string.recordings_hub_tv_empty_state_title,
        R.string.recordings_hub_tv_empty_state_text,
        R.drawable.empty_recordings,
        R.string.recordings_hub_empty_state_button_label,
        RecordingsEmptyAction.OPEN_GUIDE
    )
}
