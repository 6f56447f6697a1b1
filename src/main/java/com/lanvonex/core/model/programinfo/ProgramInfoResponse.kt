/*
 * Holds one program's metadata as Gson fills it from JSON through the serialized-name keys, and
 * turns it into the ProgramInfo model. Times arrive in seconds and toProgramInfo scales them to
 * milliseconds, giving defaults to absent optional values. Parcelable is written by hand:
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, with a
 * 0/1 int flag before each nullable number or boolean and a count before each list. Adding or
 * moving a field means changing both methods together.
 */
package com.lanvonex.core.model.programinfo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.CreditsInfoJson
import com.lanvonex.core.model.ProgramInfo
import app.core.TimeUtils
import kotlinx.parcelize.parcelableCreator

data class ProgramInfoResponse(
    @SerializedName("id")
    val programId: Long,
    @SerializedName("t")
    val title: String?,
    @SerializedName("et")
    val episodeTitle: String?,
    @SerializedName("s")
    val startInSeconds: Long,
    @SerializedName("e")
    val endInSeconds: Long,
    @SerializedName("i_t")
    val imageToken: String?,
    @SerializedName("cid")
    val cid: String,
    @SerializedName("d")
    val description: String?,
    @SerializedName("bo")
    val isBlackout: Boolean,
    @SerializedName("c")
    val categoryList: List<String>,
    @SerializedName("c_ids")
    val categoryIds: List<Int>,
    @SerializedName("year")
    val productionYear: Int,
    @SerializedName("country")
    val productionCountryCode: String?,
    @SerializedName("g")
    val genresList: ArrayList<String>,
    @SerializedName("cr")
    val credits: CreditsInfoJson?,
    @SerializedName("ts_id")
    val seriesId: Int,
    @SerializedName("ser_e")
    val isDalnoVikEligible: Boolean,
    @SerializedName("r_e")
    val isRecordingEligible: Boolean,
    @SerializedName("yp_r")
    val fsk: String?,
    @SerializedName("e_no")
    val episode: Int?,
    @SerializedName("s_no")
    val season: Int?,
    @SerializedName("hide_unless_recording")
    var hideUnlessRecording: Boolean = false,
    @SerializedName("cw")
    var continueWatching: Boolean = false,
    @SerializedName("cast")
    val cast: ArrayList<CastPerson>,
    @SerializedName("crew")
    val crew: ArrayList<CrewPerson>,
    @SerializedName("ry_u")
    val replayUntilInSeconds: Long?,
    @SerializedName("rg_u")
    val recordingUntilInSeconds: Long?,
    @SerializedName("yp_req")
    val youthProtectionRequired: Boolean?,
    @SerializedName("cc")
    val connectedContents: List<ConnectedContent>?
) : Parcelable {

    // Passes values positionally, so their order must match ProgramInfo's constructor; times
    // become milliseconds and null optionals get fallbacks.
    fun toProgramInfo(): ProgramInfo {
        // Example: startInSeconds 3_600 gives startMillis 3_600_000.
        val startMillis = startInSeconds * 1_000L
        val endMillis = endInSeconds * 1_000L
        val duration = TimeUtils.calculateDuration(startMillis, endMillis)
        // A missing replay or recording limit becomes -1 rather than null, while 7_200 seconds
        // would give 7_200_000.
        val replayUntilMillis = replayUntilInSeconds?.times(1_000L) ?: -1
        val recordingUntilMillis = recordingUntilInSeconds?.times(1_000L) ?: -1
        // A null youth-protection flag counts as false and null connected contents become an empty
        // list, so ProgramInfo receives non-null values here.
        val youthProtection = youthProtectionRequired ?: false
        val contents = connectedContents ?: emptyList()
        return ProgramInfo(programId, title, episodeTitle, startMillis, endMillis, cid, categoryList, categoryIds, isBlackout, description,
                imageToken, productionYear, productionCountryCode, credits, genresList, seriesId, isDalnoVikEligible, isRecordingEligible, fsk,
                episode, season, hideUnlessRecording, continueWatching, duration, cast, crew, replayUntilMillis, recordingUntilMillis, youthProtection,
                contents)
    }

    // No file descriptors are written, so the content flags are 0.
    override fun describeContents() = 0

    // Each write has a matching read at the same position in createFromParcel; booleans go out as
    // the ints 1 or 0.
    override fun writeToParcel(out: Parcel, parcelableFlags: Int) = with(out) {
        writeLong(programId)
        writeString(title)
        writeString(episodeTitle)
        writeLong(startInSeconds)
        writeLong(endInSeconds)
        writeString(imageToken)
        writeString(cid)
        writeString(description)
        writeInt(if (isBlackout) 1 else 0)
        writeStringList(categoryList)
        // The size goes first so the reader knows how many ints follow; an empty list writes just
        // 0.
        writeInt(categoryIds.size)
        categoryIds.forEach { writeInt(it) }
        writeInt(productionYear)
        writeString(productionCountryCode)
        writeStringList(genresList)
        // writeParcelable accepts null, and readParcelable then returns null for credits.
        writeParcelable(credits, parcelableFlags)
        writeInt(seriesId)
        writeInt(if (isDalnoVikEligible) 1 else 0)
        writeInt(if (isRecordingEligible) 1 else 0)
        writeString(fsk)
        // Nullable ints use a presence flag, 0 for null or 1 followed by the value; episode 5
        // writes 1 then 5.
        if (episode == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(episode)
        }
        if (season == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(season)
        }
        writeInt(if (hideUnlessRecording) 1 else 0)
        writeInt(if (continueWatching) 1 else 0)
        // Cast and crew entries are written inline through their own writeToParcel, without class
        // information, so the reader rebuilds each one with that type's creator after reading the
        // count.
        writeInt(cast.size)
        cast.forEach { it.writeToParcel(out, parcelableFlags) }
        writeInt(crew.size)
        crew.forEach { it.writeToParcel(out, parcelableFlags) }
        if (replayUntilInSeconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(replayUntilInSeconds)
        }
        if (recordingUntilInSeconds == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(recordingUntilInSeconds)
        }
        // A nullable Boolean takes two ints when present, true as 1, 1 and false as 1, 0, while
        // null is a single 0.
        if (youthProtectionRequired == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (youthProtectionRequired) 1 else 0)
        }
        // Connected contents get the presence flag, then the count, then each entry through
        // writeParcelable.
        if (connectedContents == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(connectedContents.size)
            connectedContents.forEach { writeParcelable(it, parcelableFlags) }
        }
    }

    // Android looks up a static CREATOR field to rebuild Parcelable instances, which is why the
    // companion carries that name.
    companion object CREATOR : Parcelable.Creator<ProgramInfoResponse> {

        // Connected contents are read without a null check on each entry
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProgramInfoResponse = with(parcel) {
            // Kotlin evaluates named arguments in the order they are written, which keeps these
            // reads in step with writeToParcel; cid, categoryList and genresList are asserted
            // non-null with !!.
            return ProgramInfoResponse(
                    programId = readLong(),
                    title = readString(),
                    episodeTitle = readString(),
                    startInSeconds = readLong(),
                    endInSeconds = readLong(),
                    imageToken = readString(),
                    cid = readString()!!,
                    description = readString(),
                    isBlackout = readInt() != 0,
                    categoryList = createStringArrayList()!!,
                    categoryIds = List(readInt()) { readInt() },
                    productionYear = readInt(),
                    productionCountryCode = readString(),
                    genresList = createStringArrayList()!!,
                    credits = readParcelable(ProgramInfoResponse::class.java.classLoader),
                    seriesId = readInt(),
                    isDalnoVikEligible = readInt() != 0,
                    isRecordingEligible = readInt() != 0,
                    fsk = readString(),
                    episode = if (readInt() == 0) null else readInt(),
                    season = if (readInt() == 0) null else readInt(),
                    hideUnlessRecording = readInt() != 0,
                    continueWatching = readInt() != 0,
                    cast = readInt().let { size -> ArrayList<CastPerson>(size).also { list -> repeat(size) { list.add(parcelableCreator<CastPerson>().createFromParcel(parcel)) } } },
                    crew = readInt().let { size -> ArrayList<CrewPerson>(size).also { list -> repeat(size) { list.add(parcelableCreator<CrewPerson>().createFromParcel(parcel)) } } },
                    replayUntilInSeconds = if (readInt() == 0) null else readLong(),
                    recordingUntilInSeconds = if (readInt() == 0) null else readLong(),
                    youthProtectionRequired = if (readInt() == 0) null else readInt() != 0,
                    connectedContents = if (readInt() == 0) null else List(readInt()) { readParcelable<ConnectedContent>(ProgramInfoResponse::class.java.classLoader) } as List<ConnectedContent>
            )
        }

        /**
         * Returns an array of nulls of the requested size for Parcelable array creation.
         */
        override fun newArray(size: Int) = arrayOfNulls<ProgramInfoResponse>(size)
    }
}
