// A local stand-in for the Google Mobile Ads network on the test device: the Robolectric shadow that sends a banner's ad request to GoogleAdsStandIn.
package googleads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The shadows a test names in its Robolectric config to put the stand-in network behind the app's banners. */
public final class GoogleAdsShadows {
    private GoogleAdsShadows() {
    }

    /**
     * A banner's load goes to the stand-in, which fills none: the view's listener hears "no fill" after the network's
     * round trip, on the main looper's clock.
     */
    @Implements(PublisherAdView.class)
    public static class Banner extends ShadowViewGroup {
        @RealObject
        private PublisherAdView view;

        @Implementation
        protected void loadAd(PublisherAdRequest request) {
            List<String> sizes = new ArrayList<>();
            AdSize[] adSizes = view.getAdSizes();
            if (adSizes != null) {
                for (AdSize size : adSizes) {
                    sizes.add(size.getWidth() + "x" + size.getHeight());
                }
            }
            GoogleAdsStandIn.request(view.getAdUnitId(), sizes, request.getCustomTargeting());
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                AdListener listener = view.getAdListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NO_FILL);
                }
            }, GoogleAdsStandIn.ANSWER_DELAY_MS);
        }
    }
}
