/*
 * Builds a LanguageNameMediaTrack whose label is either the given language name or, when that is
 * null, the string resource for the track's ISO language. Dolby Digital Plus tracks get a suffix
 * on the label.
 */
package com.lanvonex.core.component.language

import com.lanvonex.core.model.MediaTrack
import app.data.StringResolver
import he.LanguageProvider
import mg.telma.tvplay.R

class LanguageNameMediaTrackFactory(
    private val stringProvider: StringResolver,
    private val languageProvider: LanguageProvider
) {

    fun create(mediaTrack: MediaTrack, languageNameLabel: String?): LanguageNameMediaTrack {
        val trackNameBuilder = StringBuilder()

        // A null label falls back to the string resource from the provider's entry for the track's
        // ISO code.
        if (languageNameLabel == null) {
            trackNameBuilder
                .append(stringProvider.getString(languageProvider.getLanguage(mediaTrack.languageIso).nameResId))
        } else {
            trackNameBuilder.append(languageNameLabel)
        }

        // An "audio/eac3" track labelled "English" becomes "English - " followed by the Dolby
        // Digital Plus title string.
        if (mediaTrack.mimeType == "audio/eac3") {
            trackNameBuilder.apply {
                append(" - ")
                append(stringProvider.getString(R.string.dolby_digital_plus_title))
            }
        }

        val trackName = trackNameBuilder.toString()

        return LanguageNameMediaTrack(mediaTrack, trackName)
    }
}
