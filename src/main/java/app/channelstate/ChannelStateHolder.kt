/*
 * A fixed, inert SessionStore: it always reports not initialized, its ready stream emits only
 * false, its session stream emits only an absent device, and reset does nothing.
 */
package app.channelstate

import app.recording2.LocalStorageDevice
import io.reactivex.Observable
import com.google.common.base.Optional
import session.SessionStore

public object ChannelStateHolder : SessionStore {

    override fun isInitialized(): Boolean = false

    private var channelCache: Observable<Optional<LocalStorageDevice>> = Observable.just(Optional.absent())
    private val enabledObservable: Observable<Boolean> = Observable.just(false)

    override fun reset() {

    }

    override fun observeReady(): Observable<Boolean> {
        return enabledObservable
    }

    override fun observeSession(): Observable<Optional<LocalStorageDevice>> {
        return channelCache
    }

}
