/*
 * Contract for session state: an initialization check, streams of the optional storage device and
 * of readiness, and a reset.
 */
package session

import app.recording2.LocalStorageDevice
import io.reactivex.Observable
import com.google.common.base.Optional

interface SessionStore {

    fun isInitialized(): Boolean

    fun observeSession(): Observable<Optional<LocalStorageDevice>>

    fun observeReady(): Observable<Boolean>

    fun reset()
}
