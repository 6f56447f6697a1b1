// A local stand-in for the Google Mobile Ads network on the test device: it keeps each banner request it is sent and fills none.
package googleads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad network's side of a banner: {@link GoogleAdsShadows} hands it each ad request a PublisherAdView loads. It keeps
 * the request (ad unit, sizes, custom targeting) and has no ad to fill it with, so the view's listener is told "no fill".
 */
public final class GoogleAdsStandIn {
    /** How long the network takes to answer a request, on the main looper's clock. */
    public static final long ANSWER_DELAY_MS = 500;
    private static final List<BannerRequest> requests = new ArrayList<>();

    /** A banner request: the ad unit, the sizes the view offers ("320x50") and the request's custom targeting. */
    public record BannerRequest(String adUnitId, List<String> sizes, Map<String, String> targeting) {
    }

    private GoogleAdsStandIn() {
    }

    /** The banner requests since the last reset, in order. */
    public static synchronized List<BannerRequest> requests() {
        return List.copyOf(requests);
    }

    public static synchronized void reset() {
        requests.clear();
    }

    static synchronized void request(String adUnitId, List<String> sizes, Bundle customTargeting) {
        Map<String, String> targeting = new LinkedHashMap<>();
        if (customTargeting != null) {
            for (String key : customTargeting.keySet()) {
                targeting.put(key, String.valueOf(customTargeting.get(key)));
            }
        }
        requests.add(new BannerRequest(adUnitId, List.copyOf(sizes), targeting));
    }
}
