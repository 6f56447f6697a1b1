package app.localstorage

import app.recording2.LocalStorageDevice
import dl.Observable
import i8.Optional
import lpvr.LpvrStorageManager

class LocalStorageUsageProvider(
    private val lpvrStorageManager: LpvrStorageManager,
    private val localStorageUsageFactory: LocalStorageUsageFactory
) {
    fun observeUsage(): Observable<Optional<LocalStorageUsage>> = lpvrStorageManager.localStorageDevice
        .I { localStorageDevice ->
            if (localStorageDevice.g() == null) Observable.V(Optional.a())
            else {
                val hdd = localStorageDevice.g() as LocalStorageDevice
                localStorageUsageFactory.create(hdd.path, hdd.friendlyName)
                    .w { Optional.b(it) }
                    .N()
            }
        }
}
