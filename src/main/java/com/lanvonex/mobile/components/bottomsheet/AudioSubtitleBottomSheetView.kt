/*
 * Operations a presenter uses to fill and control the audio and subtitle track sheet.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.widget.RadioGroup

interface AudioSubtitleBottomSheetView {
    fun bindPresenter(mediaBottomSheetPresenter: MediaBottomSheetPresenter)
    fun setSubtitlesCheckedListener(listener: RadioGroup.OnCheckedChangeListener)
    fun setAudioCheckedListener(listener: RadioGroup.OnCheckedChangeListener)

    fun setSubtitlesHeaderVisible(visible: Boolean)
    fun setAudioHeaderVisible(visible: Boolean)

    /**
     * groupId becomes the new radio button's view id.
     */
    fun addSubtitleTrack(label: String, isFirstCheckButton: Boolean, groupId: Int)
    fun addAudioTrack(label: String, isFirstCheckButton: Boolean, groupId: Int)
    fun dismiss()
    fun show()
}
