/*
 * isAtLeast passes when the device API level equals the given level.
 */
package com.lanvonex.android.coremodule.util

import android.os.Build

/**
 * Wrapper on [Build.VERSION.SDK_INT].
 */
class SdkVersion {
    fun sdkInt(): Int = Build.VERSION.SDK_INT

    fun isAtLeast(apiLevel: Int): Boolean = sdkInt() >= apiLevel
}
