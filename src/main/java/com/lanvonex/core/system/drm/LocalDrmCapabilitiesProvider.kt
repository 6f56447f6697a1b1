/*
 * Reads the device's DRM security level and maximum HDCP level from one MediaDrm session and
 * reports them as a DrmCapabilities value. The lazy property opens the session, runs both readers,
 * releases the session and caches the result for the life of the instance. Each reader catches its
 * own exceptions and returns a fallback string, so one failed read does not discard the other. If
 * the scheme is not supported, the MediaDrm constructor throws and a fixed fallback pair is cached
 * instead.
 */
package com.lanvonex.core.system.drm

import android.annotation.SuppressLint
import android.media.MediaDrm
import android.media.MediaDrm.HDCP_LEVEL_UNKNOWN
import android.media.MediaDrm.HDCP_NONE
import android.media.MediaDrm.HDCP_NO_DIGITAL_OUTPUT
import android.media.MediaDrm.HDCP_V1
import android.media.MediaDrm.HDCP_V2
import android.media.MediaDrm.HDCP_V2_1
import android.media.MediaDrm.HDCP_V2_2
import android.media.UnsupportedSchemeException
import android.os.Build
import java.util.UUID
import logging.Logger

class LocalDrmCapabilitiesProvider {

    /**
     * Scheme UUID passed to the MediaDrm constructor. A device without that scheme throws
     * UnsupportedSchemeException, which is caught in capabilities.
     */
    private val widevineUuid = UUID(-1301668207276963122L, -6645017420763422227L)
    private val logTag = "DrmCapabilities"

    private val securityLevelProperty = "securityLevel"
    private val maxHdcpProperty = "maxHdcpLevel"
    /**
     * Fallback security level, used when the scheme is unsupported or the property read fails.
     */
    private val unsupportedValue = "unsupported"

    /**
     * Computed on the first getDrmCapabilities call and reused after that. Fallback results are
     * cached too, so a failed read is never retried on this instance.
     */
    private val capabilities: DrmCapabilities by lazy {
        try {
            val drm = MediaDrm(widevineUuid)
            val drmLevel = readSecurityLevel(drm)
            val maxHdcpLevel = readMaxHdcpLevel(drm)
            // Release happens only after both reads, since both readers use the same session.
            releaseMediaDrm(drm)
            DrmCapabilities(drmLevel, maxHdcpLevel)
        } catch (e: UnsupportedSchemeException) {
            DrmCapabilities(unsupportedValue, HdcpLevel.HDCP_LEVEL_UNKNOWN.name)
        }
    }

    fun getDrmCapabilities(): DrmCapabilities = capabilities

    @Suppress("DEPRECATION")
    private fun releaseMediaDrm(drm: MediaDrm) {
        // On API 28 and above, close() is used. Older releases only offer the deprecated
        // release().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) drm.close()
        else drm.release()
    }

    /**
     * Maps MediaDrm's integer HDCP constants to the enum. Any value outside the listed constants
     * falls back to HDCP_LEVEL_UNKNOWN.
     */
    private fun hdcpLevelFromValue(value: Int) = when (value) {
        HDCP_LEVEL_UNKNOWN -> HdcpLevel.HDCP_LEVEL_UNKNOWN
        HDCP_NONE -> HdcpLevel.HDCP_NONE
        HDCP_V1 -> HdcpLevel.HDCP_V1
        HDCP_V2 -> HdcpLevel.HDCP_V2
        HDCP_V2_1 -> HdcpLevel.HDCP_V2_1
        HDCP_V2_2 -> HdcpLevel.HDCP_V2_2
        HDCP_NO_DIGITAL_OUTPUT -> HdcpLevel.HDCP_NO_DIGITAL_OUTPUT
        else -> HdcpLevel.HDCP_LEVEL_UNKNOWN
    }

    @SuppressLint("WrongConstant")
    private fun readSecurityLevel(drm: MediaDrm): String {
        return try {
            drm.getPropertyString(securityLevelProperty)
        } catch (e: IllegalStateException) {
            Logger.logExceptionWithMessage(logTag, "IllegalStateException when reading widevine security level", e)
            unsupportedValue
        }
    }

    @SuppressLint("WrongConstant")
    private fun readMaxHdcpLevel(drm: MediaDrm): String {
        return try {
            // The result format depends on the API level. From API 28 it is an enum name such as
            // "HDCP_V2_2". Below that it is the raw property string returned by the DRM plugin.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                hdcpLevelFromValue(drm.maxHdcpLevel).name
            } else {
                drm.getPropertyString(maxHdcpProperty)
            }
        } catch (e: IllegalStateException) {
            Logger.logExceptionWithMessage(logTag, "IllegalStateException when reading max hdcp level", e)
            HdcpLevel.HDCP_LEVEL_UNKNOWN.name
        } catch (e: IllegalArgumentException) {
            Logger.logExceptionWithMessage(logTag, "IllegalArgumentException when reading max hdcp level", e)
            HdcpLevel.HDCP_LEVEL_UNKNOWN.name
        }
    }
}
