/*
 * Supplies the SessionStorage of the graph by passing SharedPreferences, a Gson, two
 * BehaviorSubjects and a SessionInfoV2Mapper to SessionPrefsModule.provideZSessionPrefs. The
 * constructor and create only keep the module and the five providers; get resolves all five on
 * each call and hands them over in a fixed order.
 */
package app.core.inject;

import account.model.SessionInfoV2Mapper;
import android.content.SharedPreferences;
import app.session.SessionStatus;
import app.session.SessionStorage;
import com.google.gson.Gson;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionStorageFactory implements Factory<SessionStorage> {

    private final SessionPrefsModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * The two subjects are told apart only by their type argument, SessionStatus here and Boolean
     * in the next field, so passing one subject's provider in place of the other does not compile.
     */
    private final Provider<BehaviorSubject<SessionStatus>> sessionSubjectProvider;
    private final Provider<BehaviorSubject<Boolean>> migrationSessionStatusSubjectProvider;
    private final Provider<SessionInfoV2Mapper> sessionInfoV2MapperProvider;

    public SessionStorageFactory(SessionPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider, Provider<BehaviorSubject<SessionStatus>> sessionSubjectProvider, Provider<BehaviorSubject<Boolean>> migrationSessionStatusSubjectProvider, Provider<SessionInfoV2Mapper> sessionInfoV2MapperProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
        this.sessionSubjectProvider = sessionSubjectProvider;
        this.migrationSessionStatusSubjectProvider = migrationSessionStatusSubjectProvider;
        this.sessionInfoV2MapperProvider = sessionInfoV2MapperProvider;
    }

    public static SessionStorageFactory create(SessionPrefsModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider, Provider<BehaviorSubject<SessionStatus>> sessionSubjectProvider, Provider<BehaviorSubject<Boolean>> migrationSessionStatusSubjectProvider, Provider<SessionInfoV2Mapper> sessionInfoV2MapperProvider) {
        return new SessionStorageFactory(module, sharedPreferencesProvider, gsonProvider, sessionSubjectProvider, migrationSessionStatusSubjectProvider, sessionInfoV2MapperProvider);
    }

    /**
     * A null returned by provideZSessionPrefs is turned into a NullPointerException by
     * checkNotNullFromProvides, so callers of get never receive null.
     */
    public static SessionStorage provideSessionStorage(SessionPrefsModule module, SharedPreferences sharedPreferences, Gson gson, BehaviorSubject<SessionStatus> sessionSubject, BehaviorSubject<Boolean> migrationSessionStatusSubject, SessionInfoV2Mapper sessionInfoV2Mapper) {
        return Preconditions.checkNotNullFromProvides(module.provideZSessionPrefs(sharedPreferences, gson, sessionSubject, migrationSessionStatusSubject, sessionInfoV2Mapper));
    }

    /**
     * Every call fetches each of the five dependencies anew and calls the module again; whether
     * one shared storage results depends on the scope this factory is given in the graph.
     */
    @Override
    public SessionStorage get() {
        return provideSessionStorage(module, sharedPreferencesProvider.get(), gsonProvider.get(), sessionSubjectProvider.get(), migrationSessionStatusSubjectProvider.get(), sessionInfoV2MapperProvider.get());
    }
}
