/*
 * Implements the sheet view contract on top of the fragment. Each call looks up a widget by
 * resource id in the fragment's inflated view. The !! operators throw NullPointerException if the
 * fragment has no view yet, so calls other than show, dismiss and bindPresenter must wait until
 * its view is created.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.ResourceIds

class BottomSheetViewImpl(private val view: AudioSubtitleBottomSheet,
                          private val fragmentManager: FragmentManager) : AudioSubtitleBottomSheetView {

    override fun setSubtitlesCheckedListener(listener: RadioGroup.OnCheckedChangeListener) {
        view.view!!.findViewById<RadioGroup>(ResourceIds.mediaSubtitlesContainer).setOnCheckedChangeListener(listener)
    }

    override fun setAudioCheckedListener(listener: RadioGroup.OnCheckedChangeListener) {
        view.view!!.findViewById<RadioGroup>(ResourceIds.mediaAudioContainer).setOnCheckedChangeListener(listener)
    }

    /**
     * Passes the fragment itself to the presenter, not this wrapper.
     */
    override fun bindPresenter(mediaBottomSheetPresenter: MediaBottomSheetPresenter) = mediaBottomSheetPresenter.attachView(view)

    override fun setSubtitlesHeaderVisible(visible: Boolean) {
        // GONE removes the header from the layout, so it takes up no space.
        view.view!!.findViewById<TextView>(ResourceIds.mediaSubtitlesHeader).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun dismiss() = view.dismiss()

    override fun addAudioTrack(label: String, isFirstCheckButton: Boolean, groupId: Int) {
        val buttonGroup = view.view?.findViewById<RadioGroup>(ResourceIds.mediaAudioContainer)
        // The inflation root only supplies layout params. The button is added to the audio group.
        buttonGroup!!.addView(view.createTrackButton(label, isFirstCheckButton, view.view?.findViewById<ViewGroup>(ResourceIds.mediaSubtitlesContainer)!!, groupId))
    }

    override fun addSubtitleTrack(label: String, isFirstCheckButton: Boolean, groupId: Int) {
        val buttonGroup = view.view?.findViewById<RadioGroup>(ResourceIds.mediaSubtitlesContainer)
        // Subtitle buttons go into the subtitles RadioGroup, so only one subtitle track can be
        // checked at a time.
        buttonGroup!!.addView(view.createTrackButton(label, isFirstCheckButton, view.view?.findViewById<ViewGroup>(ResourceIds.mediaSubtitlesContainer)!!, groupId))
    }

    override fun setAudioHeaderVisible(visible: Boolean) {
        view.view!!.findViewById<TextView>(ResourceIds.mediaAudioHeader).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the sheet with no fragment tag.
     */
    override fun show() = view.show(fragmentManager, null)
}
