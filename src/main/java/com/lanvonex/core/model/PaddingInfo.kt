package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize

/**
 * Stream time before and after the program itself, in seconds as the server sends it.
 */
@Parcelize
data class PaddingInfo(
    @SerializedName("pre") val preInSec: Int = 0,
    @SerializedName("post") val postInSec: Int = 0
) : Parcelable {

    val pre: Padding
        get() = Padding(preInSec)

    val post: Padding
        get() = Padding(postInSec)

    /**
     * One padding; [amount] is its length in seconds.
     */
    data class Padding(val amount: Int) {

        val millis: Long
            get() = TimeUnit.SECONDS.toMillis(amount.toLong())

        val durationMillis: Long
            get() = millis

        fun toMillis(): Long = millis
    }
}
