/*
 * Static setters that inject the adapter, presenter and toast factory into LivePreviewFragment.
 * The fragment uses presenter in onCreate and adapter in onViewCreated, so these must run first.
 */
package com.lanvonex.mobile.components.livepreview;

import adapters.ChannelAdapter;

import app.toast.ToastFactory;

public final class LivePreviewFragmentSetters {
  public static void setAdapter(LivePreviewFragment instance, ChannelAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setPresenter(LivePreviewFragment instance, LivePreviewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setToastFactory(LivePreviewFragment instance, ToastFactory toastFactory) {
    instance.toastFactory = toastFactory;
  }
}
