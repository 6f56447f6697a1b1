/*
 * RxJava mapping function that passes each ZapiErrorResult it receives, together with the captured
 * watch intent and download, to LocalRecordingWatchIntent.onUserPinChecked and returns that call's
 * result.
 */
package com.lanvonex.core.model.watchintent;

import com.google.android.exoplayer2.offline.Download;

import io.reactivex.functions.Function;

import zapi.error.ZapiErrorResult;

public final class LocalRecordingWatchIntentMapper implements Function {
    public final LocalRecordingWatchIntent localRecordingWatchIntent;
    public Download download;

    public LocalRecordingWatchIntentMapper(LocalRecordingWatchIntent localRecordingWatchIntent, Download download) {
        this.localRecordingWatchIntent = localRecordingWatchIntent;
        this.download = download;
    }

    @Override
    public final Object apply(Object object) {
        // Any input that is not a ZapiErrorResult makes this cast throw ClassCastException. The
        // download field is read at call time, so reassigning it beforehand changes what gets
        // passed.
        return LocalRecordingWatchIntent.onUserPinChecked(localRecordingWatchIntent, download, (ZapiErrorResult) object);
    }
}
