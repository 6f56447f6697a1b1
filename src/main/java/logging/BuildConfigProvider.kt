package logging

/**
 * Facts of the running build: platform, version and whether it is a debug build.
 */
interface BuildConfigProvider {
    val platform: String
    val versionName: String
    val buildNumber: Int
    val isDebug: Boolean

    val isDebugBuild: Boolean
        get() = isDebug

    /** Whether the trackers run in debug mode and take developer overrides. */
    val isDebugMode: Boolean
        get() = isDebug

    /** Version name with build number, as reported to the trackers. */
    val version: String
        get() = "$versionName ($buildNumber)"

    fun versionName(): String = versionName

    fun buildType(): String = if (isDebug) "debug" else "release"
}
