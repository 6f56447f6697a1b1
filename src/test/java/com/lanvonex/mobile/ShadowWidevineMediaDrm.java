// Test host: the device's Widevine DRM as MediaDrm reports it on a device with software (L3) Widevine.
package com.lanvonex.mobile;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.UUID;

/**
 * The framework's MediaDrm reaches a DRM service the test host does not run: it opens Widevine but reports none of its
 * properties. This shadow gives what a device with software Widevine reports (security level L3, no HDCP), which the
 * app's watch calls carry; any other scheme is unsupported.
 */
@Implements(MediaDrm.class)
public class ShadowWidevineMediaDrm {
    static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    private static final Map<String, String> PROPERTIES = Map.of("securityLevel", "L3", "maxHdcpLevel", "HDCP_NONE");

    @Implementation
    protected void __constructor__(UUID uuid) throws UnsupportedSchemeException {
        if (!WIDEVINE.equals(uuid)) {
            throw new UnsupportedSchemeException("not supported: " + uuid);
        }
    }

    @Implementation
    protected static boolean isCryptoSchemeSupported(UUID uuid) {
        return WIDEVINE.equals(uuid);
    }

    @Implementation
    protected String getPropertyString(String name) {
        String value = PROPERTIES.get(name);
        if (value == null) {
            throw new IllegalArgumentException("unknown property: " + name);
        }
        return value;
    }

    @Implementation
    protected int getMaxHdcpLevel() {
        return MediaDrm.HDCP_NONE;
    }

    @Implementation
    protected void close() {
    }
}
