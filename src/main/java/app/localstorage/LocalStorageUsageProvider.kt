/*
 * Turns the session stream into a stream of storage-usage snapshots. Each session emission without
 * a device becomes an absent Optional. A session emission with a device is measured once through
 * LocalStorageUsageFactory and wrapped in a present Optional.
 */
package app.localstorage

import app.recording2.LocalStorageDevice
import io.reactivex.Observable
import com.google.common.base.Optional
import session.SessionStore as LpvrStorageManager

class LocalStorageUsageProvider(
    private val lpvrStorageManager: LpvrStorageManager,
    private val localStorageUsageFactory: LocalStorageUsageFactory
) {
    fun observeUsage(): Observable<Optional<LocalStorageUsage>> = lpvrStorageManager.observeSession()
        .flatMap { localStorageDevice ->
            if (localStorageDevice.orNull() == null) Observable.just(Optional.absent())
            else {
                // The session value is cast to LocalStorageDevice. Null path and name fall back
                // through orEmpty before the measurement.
                val hdd = localStorageDevice.orNull() as LocalStorageDevice
                localStorageUsageFactory.create(hdd.getPath().orEmpty(), hdd.getFriendlyName().orEmpty())
                    .map { Optional.of(it) }
                    .toObservable()
            }
        }
}
