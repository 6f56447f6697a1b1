/*
 * Each call constructs a new live preview presenter, passing the favorites loader, the session
 * manager and the tracker straight to its constructor.
 */
package com.lanvonex.mobile.components.livepreview;

import tracking.ZTracker;

import dagger.internal.Factory;

import app.channel.FavoritesLoader;

import session2.SessionManager;

public final class LivePreviewPresenterFactory {
  public static LivePreviewPresenter create(FavoritesLoader favoritesLoader,
      SessionManager sessionManager,
      ZTracker zTracker) {
    return new LivePreviewPresenter(favoritesLoader, sessionManager, zTracker);
  }
}
