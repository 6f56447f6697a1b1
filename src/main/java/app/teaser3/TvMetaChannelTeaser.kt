/*
 * Channel teaser carrying a channel id and a live flag on top of TeaserModel. No metadata is
 * passed, so the base default is used.
 */
package app.teaser3

class TvMetaChannelTeaser(private val channelId: String,
                          title: String,
                          subtitle: String?,
                          detail: String?,
                          tagline: String?,
                          teasableId: String,
                          number: Int?,
                          private val live: Boolean) : TeaserModel(title, subtitle, detail, tagline, teasableId, number) {

    /**
     * The channel id and live flag are left out, so two teasers differing only in channelId share
     * a key yet are not equal.
     */
    override val cacheKey = (this::class.java.simpleName + teasableId + title + subtitle).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TvMetaChannelTeaser

        if (channelId != other.channelId) return false
        // Live state counts for equality, so a channel going live yields an unequal teaser.
        if (live != other.live) return false
        if (cacheKey != other.cacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + live.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
