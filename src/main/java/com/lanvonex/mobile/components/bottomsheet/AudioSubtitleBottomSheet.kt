/*
 * Shows a bottom sheet dialog from a layout and forwards its view creation and destruction to a
 * presenter lifecycle that callers bind beforehand. Callers also build track radio buttons through
 * it.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.base.PlaybackLifecycle as Lifecycle
import mg.telma.tvplay.R
import app.mvp.LifecycleBindable

class AudioSubtitleBottomSheet : BottomSheetDialogFragment(), LifecycleBindable {

    private var presenterLifecycle: Lifecycle? = null

    override fun bindLifecycle(presenterLifecycle: Lifecycle) {
        this.presenterLifecycle = presenterLifecycle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.audio_subtitle_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes null instead of savedInstanceState, so the presenter gets no saved state even
        // after recreation; binding after this point skips this call.
        presenterLifecycle?.onCreate(null)
    }

    override fun onDestroyView() {
        // Runs before super so the presenter is torn down while the view still exists.
        presenterLifecycle?.onDestroy()
        super.onDestroyView()
    }


    fun createTrackButton(label: String, isCheckedDefault: Boolean, root: ViewGroup, id: Int): RadioButton {
        // attachToRoot is false, so root only supplies layout params; the caller must add the
        // returned button itself.
        return (LayoutInflater.from(context).inflate(R.layout.media_track_item, root, false) as RadioButton)
                .apply {
                    text = label
                    isChecked = isCheckedDefault
                    this.id = id
                }
    }
}
