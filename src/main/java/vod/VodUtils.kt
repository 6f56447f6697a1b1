/*
 * Turns model data into display strings and flags: language codes into language names, director
 * and actor lists into a credits object, series metadata into one line, a watch position into a
 * fraction, and quality labels into one string. Each function stands alone and shares no state.
 */
package vod

import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.model.VodCredits
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodType
import kotlin.Pair
import java.util.Locale

internal fun List<String>.toLanguageNames(): String {
    // Codes with no matching available locale are dropped, and the remaining names are joined with
    // commas.
    return this.mapNotNull { code ->
        Locale.getAvailableLocales().firstOrNull { it.language == code }?.displayLanguage?.capitalize()
    }.joinToString()
}

fun buildCredits(credits: VodCredits?): Credits? {
    val actors: StringBuilder = StringBuilder()
    val directors: StringBuilder = StringBuilder()

    credits?.directors?.forEach {
        directors.append(it.name).append("\n")
    }

    credits?.actors?.forEach {
        actors.append(it.name).append("\n")
    }

    // Each name ends with a newline, so null comes back only when both lists are null or empty.
    return if (directors.toString().isNotEmpty() || actors.toString().isNotEmpty()) {
        Credits(directors.toString(), actors.toString())
    } else {
        null
    }
}

fun QuadeFen.formatSeriesMeta(): String? {
    val sb = StringBuilder()
    this.genres?.firstOrNull()?.let { sb.append(it) }
    // For example, genre Drama and year 2019 give "Drama   2019".
    this.currentSeason?.year?.toInt()?.let { sb.append("   ").append(it) }
    this.ageRating?.let { sb.append("   ").append(it) }
    return if (sb.isNotBlank()) sb.toString() else null
}

// Watched share of the runtime (second value, in minutes); null unless a positive position exists on an unexpired title
fun Pair<LanmeBex?, Int>.progressFraction(): Float? {
    // For example, 1800 seconds over a 60-minute runtime gives 1800 / 3600 = 0.5.
    return this.first?.positionInSeconds?.takeIf {
        it > 0L && (this.first?.expired == false)
    }?.let { positionInSec ->
        positionInSec.toFloat() / (this.second * 60);
    }
}

fun List<String>.joinVideoQualities(): String {
    val videoQualities = StringBuilder()
    this.forEach { quality ->
        // A space precedes the first entry while the text is still blank, a slash separates the following ones
        if (videoQualities.isBlank()) videoQualities.append(" ") else videoQualities.append("/")
        // For example, ["hd", "sd"] gives " Hd /Sd ".
        videoQualities.append(quality.capitalize().padEnd(quality.length + 1))
    }

    return videoQualities.toString()
}

fun isOrderedEst(status: LanmeBex?): Boolean {
    // Null flags count as false, so every check must hold explicitly.
    return status != null && (status.expired == false) && (status.ordered == true) && (status.orderedUntilTimestamp == null) && (status.vodType == VodType.EST)
}
