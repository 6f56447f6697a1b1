/*
 * Room type converters that store lists as Gson JSON text, and the model enum types as their
 * serialized string or integer codes. Int and String lists decode through arrays. CastPerson,
 * CrewPerson and ConnectedContent lists decode through the nested TypeToken subclasses, which keep
 * the element type at runtime. Null enum values are written as the NULL or UNKNOWN code rather
 * than a database null.
 */
package app.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.programinfo.CastPerson
import com.lanvonex.core.model.programinfo.ConnectedContent
import com.lanvonex.core.model.programinfo.CrewPerson

class Converters {

    /**
     * One Gson instance is shared by every converter method in this class.
     */
    private val gson = Gson()

    @Suppress("unused")
    @TypeConverter
    fun fromIntegerList(list: List<Int>?): String? {
        // A null list is written as the JSON text null, not as a database null.
        return gson.toJson(list)
    }

    @Suppress("unused")
    @TypeConverter
    fun toIntegerList(value: String): List<Int> {
        // Decoding through Array<Int> avoids a TypeToken. "[1,2]" gives [1, 2], while the text
        // null gives an empty list instead of null.
        return gson.fromJson(value, Array<Int>::class.java)?.asList() ?: emptyList()
    }

    @Suppress("unused")
    @TypeConverter
    fun toStringList(value: String): List<String> {
        return gson.fromJson(value, Array<String>::class.java)?.asList() ?: emptyList()
    }

    @Suppress("unused")
    @TypeConverter
    fun fromCastList(someObjects: List<CastPerson?>): String {
        return gson.toJson(someObjects)
    }

    @Suppress("unused")
    @TypeConverter
    fun fromConnectedContentList(someObjects: List<ConnectedContent?>): String {
        return gson.toJson(someObjects)
    }

    @Suppress("unused")
    @TypeConverter
    fun fromCrewList(someObjects: List<CrewPerson?>): String {
        return gson.toJson(someObjects)
    }

    @Suppress("unused")
    @TypeConverter
    fun fromStringList(list: List<String?>?): String {
        return gson.toJson(list)
    }

    @Suppress("unused")
    @TypeConverter
    fun parseTeasableType(serialized: String): TeasableType {
        return TeasableType.find(serialized)
    }

    @Suppress("unused")
    @TypeConverter
    fun parseVodQuality(serialized: Int): VodQuality {
        return VodQuality.fromSerialized(serialized)
    }

    @Suppress("unused")
    @TypeConverter
    fun parseVodType(serialized: Int): VodType {
        return VodType.fromSerialized(serialized)
    }

    @Suppress("unused")
    @TypeConverter
    fun toCastList(s: String?): List<CastPerson>? {
        // A null column stays null here, unlike toConnectedContentList, which maps null or blank
        // text to an empty list.
        return if (s == null) {
            null
        } else {
            // The subclass carries List<CastPerson?>, so Gson builds CastPerson elements rather
            // than generic maps.
            val typeToken: TypeToken<*> = CastPersonListToken()
            val type = typeToken.type
            gson.fromJson(s, type)
        }
    }

    @Suppress("unused")
    @TypeConverter
    fun toConnectedContentList(s: String?): List<ConnectedContent> {
        // Blank text is treated as no content, so Gson never parses an empty or whitespace-only
        // string.
        return if (s.isNullOrBlank()) {
            emptyList()
        } else {
            val typeToken: TypeToken<*> = ConnectedContentListToken()
            val type = typeToken.type
            gson.fromJson(s, type)
        }
    }

    @Suppress("unused")
    @TypeConverter
    fun toCrewList(s: String?): List<CrewPerson>? {
        return if (s == null) {
            null
        } else {
            val typeToken: TypeToken<*> = CrewPersonListToken()
            val type = typeToken.type
            gson.fromJson(s, type)
        }
    }

    @Suppress("unused")
    @TypeConverter
    fun serializeTeasableType(tt: TeasableType?): String {
        // A null type is stored as the NULL constant's code, so this column is never null.
        return tt?.serialized ?: TeasableType.NULL.serialized
    }

    @Suppress("unused")
    @TypeConverter
    fun serializeVodQuality(vodQuality: VodQuality?): Int {
        // A null quality is stored as UNKNOWN's code, so the integer column is never null.
        return vodQuality?.serialized ?: VodQuality.UNKNOWN.serialized
    }

    @Suppress("unused")
    @TypeConverter
    fun serializeVodType(vodType: VodType?): Int {
        return vodType?.serialized ?: VodType.UNKNOWN.serialized
    }

    /**
     * TypeToken is subclassed so the generic list type survives erasure and typeToken.type returns
     * it.
     */
    internal class ConnectedContentListToken : TypeToken<List<ConnectedContent?>?>()
    internal class CastPersonListToken : TypeToken<List<CastPerson?>?>()
    internal class CrewPersonListToken : TypeToken<List<CrewPerson?>?>()
}
