/*
 * Assigns the package-private AppPreferences field of a DefaultTabFragment, so code outside the
 * class can supply it.
 */
package com.lanvonex.mobile.components.common;

import app.base.AppPreferences;

public final class DefaultTabFragmentInjector {

    public static void setSessionStore(DefaultTabFragment instance, AppPreferences sessionStore) {
        instance.sessionStore = sessionStore;
    }
}
