package com.lanvonex.core.views.detail

import android.util.Xml
import com.lanvonex.core.model.rap.AdsImage
import com.lanvonex.core.model.rap.NonLinearAds
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * Reads the VAST answer of the pause ad server: the image of its first non-linear ad, the one
 * [PauseAdPresenter] shows over the paused stream.
 */
class WatchManager {

    fun parse(vast: String): NonLinearAds {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(vast))
        var inNonLinear = false
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when {
                parser.eventType == XmlPullParser.START_TAG && parser.name == "NonLinear" -> inNonLinear = true
                parser.eventType == XmlPullParser.END_TAG && parser.name == "NonLinear" -> inNonLinear = false
                parser.eventType == XmlPullParser.START_TAG && parser.name == "StaticResource" && inNonLinear ->
                    return NonLinearAds(AdsImage(parser.nextText().trim()))
            }
        }
        throw IllegalArgumentException("The VAST answer holds no non-linear ad image")
    }
}
