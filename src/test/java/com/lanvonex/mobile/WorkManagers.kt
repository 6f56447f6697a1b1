package com.lanvonex.mobile

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers

/**
 * WorkManager keeps the instance it made for a test's app, and the constraint trackers bound to that app, in statics,
 * which the next test's app (made before that test starts) would take and whose work would run for the closed app:
 * forgotten after a test, the next test's app makes its own, as each start of the app's process does.
 */
fun forgetWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
}
