package com.lanvonex.mobile.views

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Masks each digit of a youth protection PIN field as soon as it is typed, unlike
 * [PasswordTransformationMethod] which shows the last typed character for a moment.
 */
class PinMaskTransformation : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence = MaskedPin(source)

    private class MaskedPin(private val source: CharSequence) : CharSequence {

        override val length: Int
            get() = source.length

        override fun get(index: Int): Char = MASK

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            MaskedPin(source.subSequence(startIndex, endIndex))

        override fun toString(): String = MASK.toString().repeat(length)
    }

    private companion object {
        const val MASK = '\u2022'
    }
}
