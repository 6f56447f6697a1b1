/*
 * Assembles SessionStorage from a private "session.prefs" file, two RxJava BehaviorSubjects, a
 * SessionInfoV2Mapper that wraps an AccountInfoV2Mapper, and a serializer built on the injected
 * Gson with its own SessionInfoParser. The providers are unscoped, so every request for a subject
 * or the storage creates a new object rather than sharing one.
 */
package app.core.inject

import account.model.AccountInfoV2Mapper
import account.model.SessionInfoV2Mapper
import android.content.Context
import android.content.SharedPreferences
import app.session.SessionStatus
import app.session.SessionStorage
import app.session2.SessionInfoSerializer
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.BehaviorSubject
import session.parse.SessionInfoParser

@Module
class SessionPrefsModule {

    /**
     * Starts at false, so a subscriber gets false immediately until something pushes a new value.
     */
    @Provides
    fun provideMigrationSessionStatusSubject(): BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    @Provides
    fun provideAccountInfoV2Mapper(): AccountInfoV2Mapper {
        return AccountInfoV2Mapper()
    }

    @Provides
    fun provideSessionInfoV2Mapper(accountInfoV2Mapper: AccountInfoV2Mapper): SessionInfoV2Mapper {
        return SessionInfoV2Mapper(accountInfoV2Mapper)
    }

    /**
     * Going through applicationContext means the preferences are not tied to the lifetime of
     * whatever Context was bound.
     */
    @Provides
    fun provideSessionPrefs(context: Context): SharedPreferences {
        return context.applicationContext
            .getSharedPreferences("session.prefs", Context.MODE_PRIVATE)
    }

    /**
     * Created empty, so subscribers receive nothing until the first status is pushed, then the
     * latest one on subscribe.
     */
    @Provides
    fun provideSessionSubject(): BehaviorSubject<SessionStatus> = BehaviorSubject.create()

    /**
     * The parser and serializer are built inline, so they exist only inside this SessionStorage.
     */
    @Provides
    fun provideZSessionPrefs(sharedPreferences: SharedPreferences, gson: Gson, subject: BehaviorSubject<SessionStatus>, provideMigrationSessionStatusSubject: BehaviorSubject<Boolean>, sessionInfoV2Mapper: SessionInfoV2Mapper): SessionStorage {
        return SessionStorage(
            sharedPreferences,
            subject,
            provideMigrationSessionStatusSubject,
            sessionInfoV2Mapper,
            SessionInfoSerializer(gson, SessionInfoParser(gson))
        )
    }

}
