/*
 * Holds the current PIN input state in a BehaviorSubject seeded with Initial, so a value is always
 * present. setPinInputState replaces that value and resetPinInput restores Initial.
 */
package app.pin

import io.reactivex.subjects.BehaviorSubject

class PinInputStateHolder() {

    private val _pinInputState = BehaviorSubject.createDefault<PinInputState>(Initial)

    init {
        _pinInputState.distinctUntilChanged()
    }

    fun getPinInputState(): PinInputState = _pinInputState.value!!

    fun setPinInputState(pinInputState: PinInputState) {
        _pinInputState.onNext(pinInputState)
    }

    fun resetPinInput() {
        _pinInputState.onNext(Initial)
    }
}
