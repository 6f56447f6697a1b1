/*
 * Binds a VOD movie search result into a list row. Child views are looked up once at construction,
 * then bind fills the title, description, one of two poster views and an optional extra-info line
 * with a tinted icon. Each visual property set in one branch is reset in the other, so one holder
 * can be rebound to different results without keeping earlier styling.
 */
package app.ui.search

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.model.ImageStyle
import app.core.ColorUtils
import app.base.ResourceIds
import app.teaser3.VodExtraInfo
import search.VodMovieSearchResult
import mg.telma.tvplay.R

internal class VodMovieSearchViewHolder(view: View) {
    private val posterPortrait: SimpleDraweeView = view.findViewById(ResourceIds.posterPortrait)
    private val posterLandscape: SimpleDraweeView = view.findViewById(ResourceIds.posterLandscape)
    private val title: TextView = view.findViewById(ResourceIds.title)
    private val description: TextView = view.findViewById(ResourceIds.description)
    private val extraInfoIcon: AppCompatTextView = view.findViewById(ResourceIds.extraInfoIcon)
    private val extraInfoText: TextView = view.findViewById(ResourceIds.extraInfoText)

    /**
     * Applied to both sides of the extra-info text, but only when it is highlighted.
     */
    private val horizontalPadding: Int = view.resources.getDimensionPixelSize(R.dimen.space_small)

    fun bind(vodMovieSearchResult: VodMovieSearchResult) = with(vodMovieSearchResult) {
        // Inside with, a bare title would mean the result's title, so the qualified receiver is
        // needed to reach the view field.
        this@VodMovieSearchViewHolder.title.text = this.title
        // Any style other than PORTRAIT falls to the landscape view, and the unused view is GONE
        // so it takes no layout space.
        if (posterStyle == ImageStyle.PORTRAIT) {
            posterPortrait.setImageURI(posterUri)
            posterPortrait.visibility = View.VISIBLE
            posterLandscape.visibility = View.GONE
        } else {
            posterLandscape.setImageURI(posterUri)
            posterLandscape.visibility = View.VISIBLE
            posterPortrait.visibility = View.GONE
        }
        this@VodMovieSearchViewHolder.description.text = this.description
        bindExtraInfo(extraInfo)
    }

    private fun bindExtraInfo(extraInfo: VodExtraInfo?) {
        // A null extraInfo clears the text and takes the plain branch, because null == true is
        // false.
        extraInfoText.text = extraInfo?.text
        if (extraInfo?.isHighlighted == true) {
            extraInfoText.setTextColor(ColorUtils.getColor(extraInfoText.context, R.color.nuance20))
            extraInfoText.setTypeface(extraInfoText.typeface, Typeface.BOLD)
            extraInfoText.setBackgroundResource(R.drawable.upcoming_content_background)
            extraInfoText.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        } else {
            extraInfoText.setTextColor(ColorUtils.getColor(extraInfoText.context, R.color.nuance80))
            extraInfoText.setTypeface(extraInfoText.typeface, Typeface.NORMAL)
            // Resource id 0 removes any background left from an earlier highlighted bind.
            extraInfoText.setBackgroundResource(0)
            extraInfoText.setPadding(0, 0, 0, 0)
        }

        // The let yields true once an icon kind is set, and the elvis gives false for a null
        // extraInfo or null icon, which hides the icon. The when is an expression, so it must
        // cover every kind.
        val viewIsVisible = extraInfo?.icon?.let {
            extraInfoIcon.supportBackgroundTintList = when (it) {
                VodExtraInfo.ExtraInfoKind.PURCHASED -> {
                    extraInfoIcon.setText(R.string.ic_z_success)
                    ContextCompat.getColorStateList(extraInfoIcon.context, R.color.b100)
                }
                VodExtraInfo.ExtraInfoKind.INFO -> {
                    extraInfoIcon.setText(R.string.ic_z_info)
                    ContextCompat.getColorStateList(extraInfoIcon.context, R.color.nuance80)
                }
                // ALERT uses the same glyph as INFO and differs only in tint.
                VodExtraInfo.ExtraInfoKind.ALERT -> {
                    extraInfoIcon.setText(R.string.ic_z_info)
                    ContextCompat.getColorStateList(extraInfoIcon.context, R.color.s300)
                }
            }
            true
        } ?: false

        val visibility = if (viewIsVisible) View.VISIBLE else View.GONE
        extraInfoIcon.visibility = visibility
    }
}
