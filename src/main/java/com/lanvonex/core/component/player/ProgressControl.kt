/*
 * Shows a seek bar inside a constraint layout, with playback progress on a 0–1000 scale and an
 * ad-cue marker overlay drawn behind it. Setting progress copies the primary and secondary values
 * into the seek bar and clips its left side at clippingEndProgress. Setting mode picks the
 * progress drawable and thumb, and enables seeking. The activated state empties the bar and
 * disables seeking. setActivated re-runs both setters so the change shows at once. Ad cues arrive
 * as minute-based or second-based data and are normalized into one shared marker drawable.
 */
package com.lanvonex.core.component.player

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.lanvonex.android.common_ui.TouchConsumingSeekBar
import com.lanvonex.core.views.AdCuesWithDuration
import com.lanvonex.core.views.AdMarkerDrawable
import com.lanvonex.core.views.NormalizedCues
import com.lanvonex.core.views.PlaybackSpeeds
import com.lanvonex.core.views.ViewProgress
import player.controls.ControlMode
import player.controls.ControlModeDefaults
import player.controls.LiveControlMode
import player.controls.LoadingControlMode
import player.controls.RecordingControlMode
import app.base.ResourceIds
import mg.telma.tvplay.R

class ProgressControl(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * The visible thumb is used only when the view is not activated and the mode is seekable;
     * otherwise emptyThumb replaces it.
     */
    private val filledThumb: Drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.progress_thumb_filled_dark)!!
    private val emptyThumb: Drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.empty)!!
    /**
     * Set as the background of the adCueMarkers view in init; the cue setters update it in place.
     */
    private val adCueDrawable: AdMarkerDrawable = AdMarkerDrawable(context)
    var progress: ViewProgress? = null
        set(progress) {
            field = progress
            if (progress != null) {
                findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).max = 1000
                // While activated, both progress values are forced to 0, so the bar looks empty.
                findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).progress = if (!isActivated) progress.primaryProgress else 0
                findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).secondaryProgress = if (!isActivated) progress.secondaryProgress else 0
                // Gives the clip start in pixels. For example, width 500, clippingEndProgress 200
                // and a 20 px thumb give 500*200/1000 - 10 = 90, so the bar is hidden left of
                // x=90. Before layout the width is 0, so the offset is only minus half the thumb
                // width.
                val offset = findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).width * progress.clippingEndProgress / 1000 - findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).thumb.intrinsicWidth / 2
                ViewCompat.setClipBounds(findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar), Rect(offset, 0, findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).right, findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).bottom))
            }
        }
    var mode: ControlMode? = null
        set(value) {
            field = value
            // Every condition in this test requires a non-null value, which is why value!! holds
            // below. Modes outside these branches keep the previous drawable and thumb.
            if (value is RecordingControlMode || value is LoadingControlMode || value == ControlModeDefaults) {
                findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).progressDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.progress_drawable)
                findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).thumb = if (isActivated || !value!!.isSeekable) emptyThumb else filledThumb
            } else if (value is LiveControlMode) {
                val liveMode: LiveControlMode = value as LiveControlMode
                // Live mode with markers uses the marker variant of the progress drawable.
                if (liveMode.hasMarkers) {
                    findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).progressDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.progress_drawable_with_markers)
                } else {
                    findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).progressDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.progress_drawable)
                }
                findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).thumb = if (isActivated || !liveMode.isSeekable) emptyThumb else filledThumb
            }
            findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).thumbOffset = -1
            // Seeking is enabled only when the view is not activated and the mode is seekable; a
            // null mode disables it.
            findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).isEnabled = if (isActivated) false else value?.isSeekable ?: false
        }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // Mode is re-applied before progress, so the clip offset uses the thumb that mode just
        // chose.
        mode = mode
        progress = progress
    }

    fun setOnSeekBarChangeListener(seekBarChangeListener: SeekBar.OnSeekBarChangeListener) {
        findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).setOnSeekBarChangeListener(seekBarChangeListener)
    }

    fun setAdCueWithDuration(cues: AdCuesWithDuration?) {
        // A null value is ignored, so earlier markers stay drawn.
        cues?.let {
            adCueDrawable.setAdCue(NormalizedCues.MinuteCues(it.cues))
        }
    }

    fun setAdCues(cues: PlaybackSpeeds?) {
        // Same as setAdCueWithDuration, but the cues are treated as second-based; null is ignored
        // here too.
        cues?.let {
            adCueDrawable.setAdCue(NormalizedCues.SecondCues(it.cues))
        }
    }

    init {
        // Runs after the property initializers, so adCueDrawable already exists when it is
        // attached as the background below.
        inflate(context, R.layout.progress_control, this)
        findViewById<View>(ResourceIds.adCueMarkers).background = adCueDrawable
        findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).max = 1000
        // After focus is turned off, the marker view's side margins are set to the seek bar's
        // padding so markers line up with the track.
        findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).isFocusable = false
        (findViewById<View>(ResourceIds.adCueMarkers).layoutParams as ViewGroup.MarginLayoutParams).leftMargin = findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).paddingLeft
        (findViewById<View>(ResourceIds.adCueMarkers).layoutParams as ViewGroup.MarginLayoutParams).rightMargin = findViewById<TouchConsumingSeekBar>(ResourceIds.seekBar).paddingRight
    }
}
