/*
 * Provides static setters that fill the adapter, presenter and toast factory fields of
 * LivePreviewFragment from outside the fragment, one method per field; they write the fields
 * directly, so those fields must stay visible to this package.
 */
package com.lanvonex.mobile.components.livepreview;

import adapters.ChannelAdapter;

import app.toast.ToastFactory;

public final class LivePreviewFragmentInjector {
    public static void injectAdapter(LivePreviewFragment instance, ChannelAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectPresenter(LivePreviewFragment instance, LivePreviewPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectToastFactory(LivePreviewFragment instance, ToastFactory toastFactory) {
        instance.toastFactory = toastFactory;
    }
}
