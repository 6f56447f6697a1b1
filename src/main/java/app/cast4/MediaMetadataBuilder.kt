/*
 * Collects optional metadata fields through chained setters and turns them into a Cast
 * MediaMetadata of the chosen type, putting in only the fields that are non-null. After every
 * build the builder resets itself, so one instance can be reused for successive items without
 * values carrying over from the previous one.
 */
package app.cast4

import android.net.Uri
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage

class MediaMetadataBuilder {

    private var title: String? = null
    private var subtitle: String? = null
    private var imageUrl: String? = null
    private var metadataType: Int = 0
    private var startAbsoluteTime: Long? = null
    private var duration: Long? = null

    fun getImageUrl() = imageUrl
    fun getDuration() = duration
    fun getStartAbsoluteTime() = startAbsoluteTime
    fun getSubtitle() = subtitle
    fun getTitle() = title

    fun setImageUrl(imageUrl: String?) = apply { this.imageUrl = imageUrl }
    fun setMetadataType(metadataType: Int): MediaMetadataBuilder = apply { this.metadataType = metadataType }
    fun setDuration(duration: Long?) = apply { this.duration = duration }
    fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }
    fun setTitle(title: String?) = apply { this.title = title }

    /**
     * Each null field is skipped rather than written, so a missing title leaves KEY_TITLE absent;
     * the image URL string is parsed into a Uri and added as a single WebImage.
     */
    fun build(): MediaMetadata =
        MediaMetadata(metadataType).apply {
            getTitle()?.also {
                putString(MediaMetadata.KEY_TITLE, it)
            }
            getSubtitle()?.also {
                putString(MediaMetadata.KEY_SUBTITLE, it)
            }
            getImageUrl()?.also {
                addImage(WebImage(Uri.parse(it)))
            }
            getStartAbsoluteTime()?.also {
                putTimeMillis(MediaMetadata.KEY_SECTION_START_ABSOLUTE_TIME, it)
            }
            getDuration()?.also {
                putTimeMillis(MediaMetadata.KEY_SECTION_DURATION, it)
            }
        }.also {
            reset()
        }

    /**
     * Returns all fields to their initial values, including metadataType back to 0.
     */
    private fun reset() {
        metadataType = 0
        title = null
        subtitle = null
        imageUrl = null
        startAbsoluteTime = null
        duration = null
    }
}
