/*
 * Builds feature-level objects by constructing concrete classes behind their interfaces: a
 * ChannelListPresenterImpl, a VariantInitializer, a GooglePurchaseSubscriber, and a
 * PurchaseExecutor from its factory. provideIabExecutor consumes the results of the two methods
 * before it. Its factory therefore resolves the variant provider and the purchase verifier before
 * this method runs.
 */
package app.di2;

import android.app.Application;

import androidx.fragment.app.Fragment;

import app.base.DefaultTenantConfig;
import app.channel.FavoritesLoader;
import app.channel.RecordingsLoader;
import app.core.SubscriptionUtils;
import app.data.NetworkState;
import app.variant.VariantInitializer;
import variant.VariantProvider;
import billing3.GooglePurchaseSubscriber;
import app.recording.settings.ChannelAvailabilityChecker;
import com.lanvonex.android.iab.lanvonex.mobile.executor.PurchaseExecutor;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenter;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenterImpl;
import bridavo.BridaVoAssistant;

public class FeatureModule {

    /**
     * The fragment argument is accepted but not stored; none of the methods depend on it.
     */
    public FeatureModule(Fragment fragment) {
    }

    ChannelListPresenter provideChannelListPresenter(FavoritesLoader favoritesLoader,
                                                     NetworkState networkState,
                                                     EpgRepository epgRepository,
                                                     RecordingsLoader recordingsLoader,
                                                     ChannelAvailabilityChecker channelAvailabilityChecker) {
        return new ChannelListPresenterImpl(favoritesLoader, networkState, epgRepository, recordingsLoader, channelAvailabilityChecker);
    }

    /**
     * Despite the method name, returns a new VariantInitializer built from the tenant config.
     */
    VariantProvider provideSubscriptionStore(DefaultTenantConfig defaultTenantConfig) {
        return new VariantInitializer(defaultTenantConfig);
    }

    BridaVoAssistant providePurchaseVerifier(SubscriptionUtils playable,
                                                          SessionRetrofitService sessionRetrofitService) {
        // The result is typed as BridaVoAssistant, so injection sites see only that interface.
        return new GooglePurchaseSubscriber(playable, sessionRetrofitService);
    }

    PurchaseExecutor provideIabExecutor(Application application, VariantProvider appInitializer,
                                         BridaVoAssistant purchaseVerifier) {
        // Creation is delegated to the nested PurchaseExecutorFactory with all three inputs
        // unchanged.
        return PurchaseExecutor.PurchaseExecutorFactory.create(application, appInitializer, purchaseVerifier);
    }

}
