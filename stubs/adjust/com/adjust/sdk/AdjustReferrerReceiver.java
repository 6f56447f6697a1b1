// Local stand-in for the Adjust attribution SDK, which is not served here: the install referrer
// receiver keeps the last referrer it was given and sends nothing.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {
    private static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            synchronized (AdjustReferrerReceiver.class) {
                lastReferrer = referrer;
            }
        }
    }

    public static synchronized String getLastReferrer() {
        return lastReferrer;
    }
}
