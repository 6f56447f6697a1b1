/*
 * Public entry point for building an OnboardingPresenter, whose constructor is package-private.
 * The six collaborators are passed straight through in the constructor's order, with no defaults
 * or checks added.
 */
package com.lanvonex.mobile.components.login;

import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;

import app.data.NetworkState;

import app.base.DefaultTenantConfig;

import session2.SessionManager;

public final class OnboardingPresenterFactory {
  
  public static OnboardingPresenter create(NetworkState networkProvider,
      SessionManager sessionProvider, SessionRetrofitService sessionService,
      DefaultTenantConfig featureFlags, LoginFragment.LoginFragmentFactory fragmentFactory,
      SdkVersion versionProvider) {
    return new OnboardingPresenter(networkProvider, sessionProvider, sessionService, featureFlags,
        fragmentFactory, versionProvider);
  }
  
}
