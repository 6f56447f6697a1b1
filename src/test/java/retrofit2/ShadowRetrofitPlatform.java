// Test host: Retrofit picks its Android platform, as on a device, so enqueue callbacks run on the main looper.
package retrofit2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit tells Android by the VM's name ("Dalvik"), which the JVM under Robolectric does not carry; this shadow
 * gives it the Android platform instead, whose callback executor posts to the main looper. Nothing else sees a change.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {
    @Implementation
    protected static Platform findPlatform() {
        return new Platform.Android();
    }
}
