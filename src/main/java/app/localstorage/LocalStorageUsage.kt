/*
 * Holds one storage device's name, a details text and its used-space percentage.
 */
package app.localstorage

data class LocalStorageUsage(
    val deviceName: String,
    val deviceDetails: String,
    val usedSpacePercentage: Float
)
