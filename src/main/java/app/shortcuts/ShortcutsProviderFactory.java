/*
 * Creates a new ShortcutsProvider from its five dependencies on every call; it sits in the same
 * package so it can reach the package-private constructor.
 */
package app.shortcuts;

import android.content.Context;

import app.base.AppPreferences;
import app.data.StringResolver;

import deeplink.DeepLinkResolver;

import session2.SessionManager;

import dagger.internal.Factory;

public final class ShortcutsProviderFactory {
    public static ShortcutsProvider provideShortcutsProvider(Context context, AppPreferences channelsStore, SessionManager channelRepository, StringResolver settingsRepository, DeepLinkResolver uriFactory) {
        return new ShortcutsProvider(context, channelsStore, channelRepository, settingsRepository, uriFactory);
    }
}
