/*
 * Reports an Amazon device when ExoPlayer's AmazonQuirks class loads, checked once per instance at
 * construction.
 */
package app.data

class AmazonDeviceDetector {

    private val isAmazonDevice = try {
        Class.forName("com.google.android.exoplayer2.util.AmazonQuirks")
        true
    } catch (tc: ClassNotFoundException) {
        false
    }

    val isAmazon: Boolean
        get() = isAmazonDevice
}
