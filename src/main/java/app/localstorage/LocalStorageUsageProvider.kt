package app.localstorage

import app.recording2.LocalStorageDevice
import io.reactivex.Observable
import com.google.common.base.Optional
import lpvr.LpvrStorageManager

class LocalStorageUsageProvider(
    private val lpvrStorageManager: LpvrStorageManager,
    private val localStorageUsageFactory: LocalStorageUsageFactory
) {
    fun observeUsage(): Observable<Optional<LocalStorageUsage>> = lpvrStorageManager.localStorageDevice
        .I { localStorageDevice ->
            if (localStorageDevice.g() == null) Observable.just(Optional.a())
            else {
                val hdd = localStorageDevice.g() as LocalStorageDevice
                localStorageUsageFactory.create(hdd.path, hdd.friendlyName)
                    .w { Optional.b(it) }
                    .N()
            }
        }
}
