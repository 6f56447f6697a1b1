package app.di

import android.content.Context
import app.base.DefaultTenantConfig
import app.billing.BillingModule
import app.core.SettingsStore
import app.data.UriFactory
import billing.BillingClient
import bridavo.BridaVoAssistant
import com.lanvonex.android.iab.crossgrading.CrossGrader
import com.lanvonex.mobile.components.shop.sync.ShopSync
import com.lanvonex.mobile.components.shop.sync.ShopSyncController
import com.lanvonex.mobile.fragments.LogoPresenter
import com.lanvonex.mobile.fragments.LogoPresenterImpl
import sync.SyncHelper

/**
 * Provides the screen's shop sync (the store's purchase history reported to the backend through
 * the billing client), the store's cross grading and purchase history, and the navigation drawer's logo presenter.
 */
class ScreenModule {

    fun provideShopSync(crossGrader: CrossGrader, billingClient: BillingClient): ShopSync =
        ShopSyncController(crossGrader, billingClient)

    fun provideCrossgrading(context: Context): CrossGrader = CrossGrader.create(context)

    fun provideSyncHelper(context: Context): SyncHelper = CrossGrader.create(context)

    fun provideBillingClient(store: BridaVoAssistant): BillingClient =
        BillingModule.createNotifierBridge(store)

    fun provideFragment(
        settingsStore: SettingsStore,
        uriFactory: UriFactory,
        tenantConfig: DefaultTenantConfig
    ): LogoPresenter = LogoPresenterImpl(settingsStore, uriFactory, tenantConfig)
}
