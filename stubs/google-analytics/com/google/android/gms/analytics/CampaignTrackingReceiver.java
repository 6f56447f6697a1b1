// Local stand-in for Google Analytics v4 (play-services-analytics), which is not served here: the
// install referrer (campaign) receiver keeps the last campaign it was given and sends nothing.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static String lastCampaign;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String campaign = intent.getStringExtra("referrer");
        if (campaign != null) {
            synchronized (CampaignTrackingReceiver.class) {
                lastCampaign = campaign;
            }
        }
    }

    public static synchronized String getLastCampaign() {
        return lastCampaign;
    }
}
