package session.parse

import com.google.gson.annotations.SerializedName
import com.lanvonex.zsessionmanager.model.ZSessionInfo

/**
 * Holds the fields Gson reads from a stored session JSON, keyed by single letters: uppercase A to
 * L and lowercase a to z. Fields absent from the JSON keep their declared defaults of false, zero
 * or null, because the class has a no-argument constructor that Gson can call. SessionInfoParser
 * reads this object and copies each field into a ZSessionInfo under a different name.
 */
class SessionInfoJson {

    @SerializedName("A")
    var originalTitle: String? = null

    @SerializedName("B")
    var language: String? = null

    @SerializedName("C")
    var country: String? = null

    @SerializedName("D")
    var isRestricted: Boolean = false

    @SerializedName("E")
    var isAvailable: Boolean = false

    /**
     * Required: the parser asserts this is non-null, so a missing F key makes parsing fail.
     */
    @SerializedName("F")
    var replayAvailability: ZSessionInfo.ZReplayAvailability? = null

    @SerializedName("G")
    var startTime: Long = 0

    @SerializedName("H")
    var endTime: Long = 0

    @SerializedName("I")
    var isPvrEnabled: Boolean = false

    @SerializedName("J")
    var isReplayEnabled: Boolean = false

    @SerializedName("K")
    var sessionToken: String? = null

    @SerializedName("L")
    var sessionId: String? = null

    @SerializedName("a")
    var startOverAllowed: Boolean = false

    @SerializedName("b")
    var lookBackAllowed: Boolean = false

    /**
     * Required: the parser asserts channelId is non-null and passes it on as the language.
     */
    @SerializedName("c")
    var channelId: String? = null

    @SerializedName("d")
    var channelName: String? = null

    @SerializedName("e")
    var programId: String? = null

    @SerializedName("f")
    var title: String? = null

    @SerializedName("g")
    var isLive: Boolean = false

    @SerializedName("h")
    var isCatchUp: Boolean = false

    @SerializedName("i")
    var duration: Int = 0

    /**
     * Nullable, unlike duration, so a missing j key stays distinct from zero.
     */
    @SerializedName("j")
    var position: Int? = null

    @SerializedName("k")
    var hasDrm: Boolean = false

    @SerializedName("l")
    var isPremium: Boolean = false

    @SerializedName("m")
    var isPlayable: Boolean = false

    @SerializedName("n")
    var ratingLevel: Int = 0

    @SerializedName("o")
    var ratingCode: String? = null

    @SerializedName("p")
    var imageUrl: String? = null

    @SerializedName("q")
    var genre: String? = null

    @SerializedName("r")
    var seriesId: String? = null

    @SerializedName("s")
    var episodeTitle: String? = null

    @SerializedName("t")
    var subtitle: String? = null

    @SerializedName("u")
    var cdnPath: String? = null

    /**
     * Nested object, decoded with ReplayInfoJson's own single-letter keys.
     */
    @SerializedName("v")
    var replayInfo: ReplayInfoJson? = null

    @SerializedName("w")
    var streamUrl: String? = null

    @SerializedName("x")
    var licenseUrl: String? = null

    @SerializedName("y")
    var tags: List<String>? = null

    @SerializedName("z")
    var description: String? = null

}
