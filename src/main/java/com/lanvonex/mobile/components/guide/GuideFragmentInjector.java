/*
 * Static helpers that assign an SDK version and a guide presenter directly into a GuideFragment's
 * fields, one field per method.
 */
package com.lanvonex.mobile.components.guide;

import com.lanvonex.android.coremodule.util.SdkVersion;

public final class GuideFragmentInjector {
  public static void injectUtils(GuideFragment instance, SdkVersion version) {
    instance.utils = version;
  }

  public static void injectPresenter(GuideFragment instance, GuidePresenter guidePresenter) {
    instance.presenter = guidePresenter;
  }
}
