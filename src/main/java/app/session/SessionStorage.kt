/*
 * Keeps the current ZSessionInfo in memory and in SharedPreferences, and announces each change on
 * a BehaviorSubject of SessionStatus. Reads try the in-memory copy, then the serialized
 * "domain_session" entry, then a legacy "session" entry mapped from ClientConfig. Writes wipe the
 * preferences first and then either store the new session or record a logout. When a stored
 * session replaces a legacy entry, a second subject receives true.
 */
package app.session

import account.model.ClientConfig
import account.model.SessionInfoV2Mapper
import android.content.SharedPreferences
import app.session2.SessionInfoSerializer
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.subjects.BehaviorSubject

class SessionStorage(
    private val sharedPreferences: SharedPreferences,
    private val sessionStatusSubject: BehaviorSubject<SessionStatus>,
    private val sessionMigrationStatusSubject: BehaviorSubject<Boolean>,
    private val sessionInfoV2Mapper: SessionInfoV2Mapper,
    private val sessionInfoJsonSerializer: SessionInfoSerializer,
) {

    private var cachedSessionInfo: ZSessionInfo? = null

    val sessionInfo: ZSessionInfo?
        get() = cachedSessionInfo
            ?: sharedPreferences.getString("domain_session", null)?.parseSessionInfo()
            ?: loadLegacySession()

    private fun SharedPreferences.Editor.clearLegacySession() {
        // Checks the stored preferences rather than the pending edit, so the editor's earlier
        // clear() does not hide the legacy entry.
        if (sharedPreferences.contains("session")) {
            remove("session")
            sessionMigrationStatusSubject.onNext(true)
        }
    }

    private fun String.parseSessionInfo() = sessionInfoJsonSerializer.deserialize(this, ZSessionInfo::class.java)

    private fun SharedPreferences.Editor.saveAndEmit(sessionInfo: ZSessionInfo) {
        putString("domain_session", sessionInfo.serializeSessionInfo())
        clearLegacySession()
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so subscribers that read preferences see the new value.
        apply()
        sessionStatusSubject.onNext(SessionStatus.LoggedIn(sessionInfo))
    }

    private fun SharedPreferences.Editor.emitLoggedOut() {
        apply()
        sessionStatusSubject.onNext(SessionStatus.LoggedOut)
    }

    private fun ZSessionInfo.serializeSessionInfo() = sessionInfoJsonSerializer.serialize(this)

    fun setSessionInfo(zSessionInfo: ZSessionInfo) = updateSessionInfo(zSessionInfo)

    private fun updateSessionInfo(sessionInfo: ZSessionInfo?) {
        cachedSessionInfo = sessionInfo
        with(sharedPreferences.edit()) {
            // Removes every key in this preferences file, not only the session keys, before
            // anything new is written.
            clear()
            if (sessionInfo != null) {
                saveAndEmit(sessionInfo)
            } else {
                emitLoggedOut()
            }
        }
    }

    /**
     * The editor's clear() also removes any legacy entry here, but the migration subject is not
     * signalled on this path.
     */
    fun clear() = updateSessionInfo(null)

    // Reads a session stored in the old format and caches its mapped form
    private fun loadLegacySession() = sessionInfoJsonSerializer.deserialize(sharedPreferences.getString("session", null), ClientConfig::class.java)
        ?.let { sessionInfoV2Mapper.map(it) }
        ?.also { cachedSessionInfo = it }
}
