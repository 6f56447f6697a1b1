/*
 * Builds an Android Bundle from key-value pairs, choosing the typed put method from each value's
 * runtime type. Pairs are written in order, so a repeated key ends up with the later pair's value,
 * because Bundle put calls replace an existing entry. Arrays are sorted by their element class,
 * and values of any type not listed raise IllegalArgumentException, naming the offending key.
 */
package app.bundle

import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * The pair count is passed only as the Bundle's starting capacity.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    pairs.forEach {
        // Branches are tried top to bottom and the first match wins: "abc" is stored with
        // putCharSequence, and a value that is both Parcelable and Serializable is stored as
        // Parcelable.
        when (val value = it.second) {
            // A null value still creates the key, stored as a null String.
            null -> putString(it.first, null)
            is Boolean -> putBoolean(it.first, value)
            is Byte -> putByte(it.first, value)
            is Char -> putChar(it.first, value)
            is Double -> putDouble(it.first, value)
            is Float -> putFloat(it.first, value)
            is Int -> putInt(it.first, value)
            is Long -> putLong(it.first, value)
            is Short -> putShort(it.first, value)
            is Bundle -> putBundle(it.first, value)
            is CharSequence -> putCharSequence(it.first, value)
            is Parcelable -> putParcelable(it.first, value)
            is BooleanArray -> putBooleanArray(it.first, value)
            is ByteArray -> putByteArray(it.first, value)
            is CharArray -> putCharArray(it.first, value)
            is DoubleArray -> putDoubleArray(it.first, value)
            is FloatArray -> putFloatArray(it.first, value)
            is IntArray -> putIntArray(it.first, value)
            is LongArray -> putLongArray(it.first, value)
            is ShortArray -> putShortArray(it.first, value)
            is Array<*> -> {
                // An Array<*> always has a component type, so the non-null assertion holds; an
                // Array<String> yields String here.
                val valueType = value.javaClass.componentType!!
                when {
                    // Parcelable is checked first, then String before CharSequence, so an
                    // Array<String> goes to putStringArray rather than putCharSequenceArray.
                    Parcelable::class.java.isAssignableFrom(valueType) -> {
                        @Suppress("UNCHECKED_CAST")
                        putParcelableArray(it.first, value as Array<Parcelable>)
                    }
                    String::class.java.isAssignableFrom(valueType) -> {
                        @Suppress("UNCHECKED_CAST")
                        putStringArray(it.first, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(valueType) -> {
                        @Suppress("UNCHECKED_CAST")
                        putCharSequenceArray(it.first, value as Array<CharSequence>)
                    }
                    // Such an array is stored as one Serializable object, not as a typed array
                    // entry.
                    Serializable::class.java.isAssignableFrom(valueType) -> {
                        @Suppress("UNCHECKED_CAST")
                        putSerializable(it.first, value as Array<Serializable>)
                    }
                    else -> {
                        // canonicalName can be null for local or anonymous classes, which then
                        // shows as "null" in the message.
                        val valueTypeName = valueType.canonicalName
                        throw IllegalArgumentException(
                                "Illegal value array type $valueTypeName for key \"${it.first}\"")
                    }
                }
            }
            is Serializable -> putSerializable(it.first, value)
            else -> when {
                // These types are accepted only on new enough SDK levels; on older ones they fall
                // through to the exception below.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && value is Binder -> {
                    putBinder(it.first, value)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value is Size -> {
                    putSize(it.first, value)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value is SizeF -> {
                    putSizeF(it.first, value)
                }
                else -> {
                    val valueTypeName = value.javaClass.canonicalName
                    throw IllegalArgumentException(
                            "Illegal value type $valueTypeName for key \"${it.first}\"")
                }
            }
        }
    }
}
