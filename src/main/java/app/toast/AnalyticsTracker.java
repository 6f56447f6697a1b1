package app.toast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Thin wrapper around {@link LocalBroadcastManager} for app-local broadcasts.
 */

public class AnalyticsTracker {

	private final LocalBroadcastManager localBroadcastManager;

	public AnalyticsTracker(Context context) {
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
	}
	
	/**
	 * Registers {@code broadcastReceiver} to receive updates for {@code filter}.
	 *
	 * @param broadcastReceiver the {@link BroadcastReceiver}
	 * @param filter the {@link IntentFilter}
	 */
	public void register(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
		localBroadcastManager.registerReceiver(broadcastReceiver, filter);
	}
	
	/**
	 * Sends {@code intent} to all registered {@link BroadcastReceiver} that match.
	 *
	 * @param intent an {@link Intent}
	 */
	public void send(Intent intent) {
		localBroadcastManager.sendBroadcast(intent);
	}
	
	/**
	 * Unregisters {@code broadcastReceiver}.
	 *
	 * @param broadcastReceiver the {@link BroadcastReceiver}
	 */
	public void unregister(BroadcastReceiver broadcastReceiver) {
		localBroadcastManager.unregisterReceiver(broadcastReceiver);
	}
	
}
