package app.core

import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

/** Formats points in time with joda patterns in the language of the device. */
object DateTimeFormatHelper {

    /** [millis] formatted by [formatter] in the default locale. */
    @JvmStatic
    fun format(millis: Long, formatter: DateTimeFormatter): String =
        DateTime(millis).toString(formatter.withLocale(Locale.getDefault()))
}
