/*
 * Static member-injection helpers that write dependencies directly into ChannelViewHolder fields;
 * each one sets a single field and does nothing else.
 */
package com.lanvonex.mobile.components.channel.list;

import app.data.DialogPresenter;
import app.data.SnackbarPresenter;

import app.toast.ToastFactory;

public final class ChannelViewHolderInjector {
    public static void injectDelegate(ChannelViewHolder channelViewHolder, DialogPresenter dialogPresenter) {
        channelViewHolder.dialogPresenter = dialogPresenter;
    }

    /**
     * The argument is cast, so anything other than a ChannelPresenter fails with
     * ClassCastException at injection time.
     */
    public static void injectPresenter(ChannelViewHolder channelViewHolder, Object obj) {
        channelViewHolder.presenter = (ChannelPresenter) obj;
    }

    public static void injectProvider(ChannelViewHolder channelViewHolder, SnackbarPresenter snackbarPresenter) {
        channelViewHolder.snackbarPresenter = snackbarPresenter;
    }

    public static void injectEventSink(ChannelViewHolder channelViewHolder, ToastFactory toastFactory) {
        channelViewHolder.toastFactory = toastFactory;
    }
}
