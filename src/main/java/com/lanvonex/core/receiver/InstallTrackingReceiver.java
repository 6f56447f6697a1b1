package com.lanvonex.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;

import logging.Logger;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

/**
 * Install tracking: forwards the install referrer broadcast to the Adjust receiver
 * and to a second referrer receiver.
 */

public class InstallTrackingReceiver extends BroadcastReceiver {
    public static final String TAG = InstallTrackingReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logDebug(TAG, "onReceive()");
        // Propagate the intent manually to both referrer receivers.
        new AdjustReferrerReceiver().onReceive(context, intent);
        new CampaignTrackingReceiver().onReceive(context, intent);
    }

}
