/*
 * Error payload that Gson reads from JSON keys such as http_status and internal_code, and that can
 * also be written to a Parcel. Three constructors cover the full field set, an all-default
 * instance and one carrying only an internal code; the last two set every number to -1. Equality
 * and hashing look only at httpStatus, internalCode and errorMessage. writeToParcel and CREATOR
 * must keep the same field order.
 */
package com.lanvonex.network_util.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Internal error response - wraps all the essential information.
 */
class ZapiErrorResponse : Parcelable {
    /**
     * The HTTP status.
     */
    @SerializedName("http_status")
    private val httpStatus: Int

    /**
     * The internal code.
     */
    @SerializedName("internal_code")
    val internalCode: Int

    /**
     * The error message.
     */
    @SerializedName("errors")
    val errorMessage: ZapiErrorMessage?

    /**
     * The num to record.
     */
    @SerializedName("num_to_record")
    val numToRecord: Int

    /**
     * Instantiates a new Error response.
     */
    constructor() {
        // Every numeric field ends up -1 through the chain of assignments, and recorderStatus is
        // empty. Gson can build instances with this no-argument constructor, so keys missing from
        // the JSON keep these values.
        httpStatus = -1
        internalCode = httpStatus
        errorMessage = null
        numToRecord = httpStatus
        numToRemove = numToRecord
        attemptsLeft = numToRemove
        youthProtectionPinRequiredUntil = attemptsLeft.toLong()
        lockedUntil = youthProtectionPinRequiredUntil
        totalLockedSeconds = lockedUntil
        recorderStatus = ""
    }

    /**
     * The num to remove.
     */
    @SerializedName("num_to_remove")
    val numToRemove: Int

    /**
     * The attempts left.
     */
    @SerializedName("attempts_left")
    val attemptsLeft: Int

    /**
     * Time stamp until which pin is required
     */
    @SerializedName("youth_protection_pin_required_until")
    val youthProtectionPinRequiredUntil: Long

    /**
     * Time stamp until which login is locked
     */
    @SerializedName("locked_until")
    val lockedUntil: Long

    /**
     * Total locked seconds
     */
    @SerializedName("total_locked_seconds")
    val totalLockedSeconds: Long

    /**
     * Recorder status
     */
    @SerializedName("recorder_status")
    val recorderStatus: String

    /**
     * Used by CREATOR with values in parcel order; the arguments are stored unchanged.
     */
    constructor(
        httpStatus: Int,
        internalCode: Int,
        errorMessage: ZapiErrorMessage?,
        numToRecord: Int,
        numToRemove: Int,
        attemptsLeft: Int,
        youthProtectionPinRequiredUntil: Long,
        lockedUntil: Long,
        totalLockedSeconds: Long,
        recorderStatus: String
    ) {
        this.httpStatus = httpStatus
        this.internalCode = internalCode
        this.errorMessage = errorMessage
        this.numToRecord = numToRecord
        this.numToRemove = numToRemove
        this.attemptsLeft = attemptsLeft
        this.youthProtectionPinRequiredUntil = youthProtectionPinRequiredUntil
        this.lockedUntil = lockedUntil
        this.totalLockedSeconds = totalLockedSeconds
        this.recorderStatus = recorderStatus
    }

    /**
     * Instantiates a new Zapi error response.
     *
     * @param internalCode the internal code
     */
    constructor(internalCode: Int) {
        // Same defaults as the no-argument constructor except for the given internal code;
        // httpStatus is still -1.
        httpStatus = -1
        this.internalCode = internalCode
        errorMessage = null
        numToRecord = httpStatus
        numToRemove = numToRecord
        attemptsLeft = numToRemove
        youthProtectionPinRequiredUntil = attemptsLeft.toLong()
        lockedUntil = youthProtectionPinRequiredUntil
        totalLockedSeconds = lockedUntil
        recorderStatus = ""
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Comparing exact classes means a subclass instance never equals this one.
        if (o == null || ZapiErrorResponse::class.java != o.javaClass) return false
        val that = o as ZapiErrorResponse
        if (httpStatus != that.httpStatus) return false
        if (internalCode != that.internalCode) return false
        // numToRecord, attemptsLeft, lockedUntil and the other counters are ignored, so responses
        // that differ only there compare equal.
        return if (errorMessage == null) that.errorMessage == null else errorMessage == that.errorMessage
    }

    override fun hashCode(): Int {
        // Example: httpStatus -1, internalCode 9000 and no message give 31 * -1 + 9000 = 8969,
        // then 31 * 8969 + 0 = 278039.
        var result = httpStatus
        result = 31 * result + internalCode
        result = 31 * result + if (errorMessage != null) errorMessage.hashCode() else 0
        return result
    }

    /**
     * True only for internal codes 9000 and 9001; no other field is consulted.
     */
    val isLockedOut: Boolean
        get() = (internalCode == 9000 || internalCode == 9001)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(httpStatus)
        dest.writeInt(internalCode)
        // A 0 or 1 flag precedes the optional message, so the reader knows whether a login string
        // follows.
        if (errorMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            errorMessage.writeToParcel(dest, flags)
        }
        // The remaining order (three ints, three longs, one string) must match the readInt,
        // readLong and readString calls in createFromParcel.
        dest.writeInt(numToRecord)
        dest.writeInt(numToRemove)
        dest.writeInt(attemptsLeft)
        dest.writeLong(youthProtectionPinRequiredUntil)
        dest.writeLong(lockedUntil)
        dest.writeLong(totalLockedSeconds)
        dest.writeString(recorderStatus)
    }

    override fun toString(): String {
        return "httpStatus: $httpStatus, internalCode: $internalCode , errorMessage: + $errorMessage"
    }

    companion object {
        /**
         * The constant CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ZapiErrorResponse> = object : Parcelable.Creator<ZapiErrorResponse> {
            override fun createFromParcel(`in`: Parcel): ZapiErrorResponse {
                // Kotlin evaluates the arguments left to right, so each read lines up with the
                // write order in writeToParcel.
                return ZapiErrorResponse(
                    `in`.readInt(),
                    `in`.readInt(),
                    if (`in`.readInt() == 0) null else ZapiErrorMessage.CREATOR.createFromParcel(`in`),
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readLong(),
                    `in`.readLong(),
                    `in`.readLong(),
                    `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ZapiErrorResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
