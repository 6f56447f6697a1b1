package session

import app.recording2.LocalStorageDevice
import dl.o_2
import i8.j_2

interface SessionStore {

    fun isInitialized(): Boolean

    fun observeSession(): o_2<j_2<LocalStorageDevice>>

    fun observeReady(): o_2<Boolean>

    fun reset()
}
