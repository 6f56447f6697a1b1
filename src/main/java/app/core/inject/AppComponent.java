/*
 * Wires the session layer into one object graph and fills a SessionManager's fields from it. Four
 * values supplied by the caller (Context, SessionConfig, StreamUrl, OkHttpClient) and four modules
 * created at build time feed a chain of providers that initialize assigns once. The network chain
 * runs StreamUrl, Gson and OkHttpClient into Retrofit, then into the two session APIs and the
 * SessionRepository. The storage chain runs SharedPreferences, Gson, two BehaviorSubjects and
 * SessionInfoV2Mapper into SessionStorage. The use cases are built from both chains, and every
 * provider other than the four supplied values is wrapped in DoubleCheck, so each object is
 * created at most once per component and shared by all its dependents.
 */
package app.core.inject;

import android.content.Context;
import android.content.SharedPreferences;

import app.mapping.AccountInfoMapper;
import app.mapping.ReplayAvailabilityMapper;
import app.mapping.SessionMapper;

import app.session.SessionRepository;
import app.session.SessionStatus;
import app.session.SessionStorage;

import app.session2.SessionManager;
import app.session2.SessionInteractorInjector;

import app.stream.StreamUrl;

import account.model.AccountInfoV2Mapper;
import account.model.SessionInfoV2Mapper;

import api.SessionV2Api;
import api.SessionV3Api;

import com.google.gson.Gson;

import io.reactivex.subjects.BehaviorSubject;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import session2.SessionConfig;

import javax.inject.Provider;

import usecase.ClearSessionInfoUseCase;
import usecase.GetSavedSessionInfoUseCase;
import usecase.GetSessionInfoUseCase;
import usecase.HelloUseCase;
import usecase.LoginUseCase;
import usecase.LoginWithExternalTokenUseCase;
import usecase.LoginWithSsoTokenUseCase;
import usecase.LogoutUseCase;
import usecase.MapAndPersistSessionUseCase;
import usecase.UpdateSavedSessionInfoUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class AppComponent implements SessionComponent {
    /**
     * Each field is assigned once in initialize and only read afterwards; go by its generic type
     * when tracing the graph, e.g. epgRepository yields SessionStorage and watchRepository yields
     * MapAndPersistSessionUseCase.
     */
    private Provider<StreamUrl> cacheStore;
    private Provider<Gson> gson;
    private Provider<OkHttpClient> okHttpClient;
    private Provider<Retrofit> retrofit;
    private Provider<SessionV2Api> apiService;
    private Provider<SessionV3Api> streamApi;
    private Provider<SessionRepository> channelRepository;
    private Provider<SessionConfig> uiStore;
    private Provider<AccountInfoMapper> localStore;
    private Provider<ReplayAvailabilityMapper> settingsStore;
    private Provider<SessionMapper> preferenceStore;
    private Provider<Context> context;
    private Provider<SharedPreferences> sharedPreferences;
    /**
     * One instance is handed both to SessionStorage in initialize and to SessionManager in
     * injectMembers, so both sides share a single SessionStatus stream.
     */
    private Provider<BehaviorSubject<SessionStatus>> eventSubject;
    /**
     * Shared the same way as eventSubject: SessionStorage gets it through its factory and
     * SessionManager gets it as its migration session status subject.
     */
    private Provider<BehaviorSubject<Boolean>> loadingSubject;
    private Provider<AccountInfoV2Mapper> profileStore;
    private Provider<SessionInfoV2Mapper> sessionStore;
    private Provider<SessionStorage> epgRepository;
    private Provider<UpdateSavedSessionInfoUseCase> programRepository;
    private Provider<MapAndPersistSessionUseCase> watchRepository;
    private Provider<HelloUseCase> recordingRepository;
    private Provider<GetSavedSessionInfoUseCase> bookmarkRepository;
    private Provider<GetSessionInfoUseCase> cacheRepository;
    private Provider<LoginUseCase> favouriteRepository;
    private Provider<LoginWithExternalTokenUseCase> historyRepository;
    private Provider<LoginWithSsoTokenUseCase> rentalRepository;
    private Provider<LogoutUseCase> vodRepository;
    private Provider<ClearSessionInfoUseCase> accountRepository;

    /**
     * Private, so the only path in is Builder.build, which has already checked that all four
     * supplied values are set.
     */
    private AppComponent(SessionPrefsModule sessionPrefsModuleParam, SessionNetworkModule sessionNetworkModuleParam, SessionRepositoryModule sessionRepositoryModuleParam, SessionUseCaseModule sessionUseCaseModuleParam, Context contextParam, SessionConfig sessionConfigParam, StreamUrl streamUrlParam, OkHttpClient okHttpClientParam) {
        initialize(sessionPrefsModuleParam, sessionNetworkModuleParam, sessionRepositoryModuleParam, sessionUseCaseModuleParam, contextParam, sessionConfigParam, streamUrlParam, okHttpClientParam);
    }

    /**
     * Returns a fresh builder each call; context, sessionConfig, streamUrl and okHttpClient must
     * all be set before build.
     */
    public static SessionComponent.Builder builder() {
        return new AppComponent.Builder();
    }

    /**
     * Order matters: each create call captures the provider fields passed to it at that moment, so
     * a field must be assigned before any later line uses it, or the factory would hold null. For
     * example, retrofit needs cacheStore, gson and okHttpClient from the three lines above it.
     * Nothing is actually constructed here; objects are made on the first get.
     */
    private void initialize(final SessionPrefsModule sessionPrefsModuleParam, final SessionNetworkModule sessionNetworkModuleParam,  final SessionRepositoryModule sessionRepositoryModuleParam, final SessionUseCaseModule sessionUseCaseModuleParam, final Context contextParam, final SessionConfig sessionConfigParam, final StreamUrl streamUrlParam, final OkHttpClient okHttpClientParam) {
        this.cacheStore = InstanceFactory.create(streamUrlParam);
        // A single Gson serves both Retrofit and SessionStorage, because DoubleCheck caches the
        // first instance it creates.
        this.gson = DoubleCheck.provider(GsonFactory.create(sessionNetworkModuleParam));
        this.okHttpClient = InstanceFactory.create(okHttpClientParam);
        this.retrofit = DoubleCheck.provider(ApiRetrofitFactory.create(sessionNetworkModuleParam, cacheStore, gson, okHttpClient));
        this.apiService = DoubleCheck.provider(ApiServiceFactory.create(sessionNetworkModuleParam, retrofit));
        this.streamApi = DoubleCheck.provider(StreamApiFactory.create(sessionNetworkModuleParam, retrofit));
        // This SessionRepository combines both session APIs and is a dependency of six of the use
        // cases below.
        this.channelRepository = DoubleCheck.provider(ChannelListFactory.create(sessionRepositoryModuleParam, apiService, streamApi));
        this.uiStore = InstanceFactory.create(sessionConfigParam);
        this.localStore = DoubleCheck.provider(AccountInfoMapperFactory.create(sessionUseCaseModuleParam, uiStore));
        this.settingsStore = DoubleCheck.provider(SettingsStoreFactory.create(sessionUseCaseModuleParam));
        // Depends on uiStore, localStore and settingsStore, which is why those three are assigned
        // first.
        this.preferenceStore = DoubleCheck.provider(PreferenceStoreFactory.create(sessionUseCaseModuleParam, uiStore, localStore, settingsStore));
        this.context = InstanceFactory.create(contextParam);
        this.sharedPreferences = DoubleCheck.provider(SharedPreferencesFactory.create(sessionPrefsModuleParam, context));
        this.eventSubject = DoubleCheck.provider(EventSubjectFactory.create(sessionPrefsModuleParam));
        this.loadingSubject = DoubleCheck.provider(LoadingSubjectFactory.create(sessionPrefsModuleParam));
        this.profileStore = DoubleCheck.provider(ProfileStoreFactory.create(sessionPrefsModuleParam));
        this.sessionStore = DoubleCheck.provider(SessionStoreFactory.create(sessionPrefsModuleParam, profileStore));
        // Must follow sharedPreferences, gson, both subjects and sessionStore, the five providers
        // it captures.
        this.epgRepository = DoubleCheck.provider(SessionStorageFactory.create(sessionPrefsModuleParam, sharedPreferences, gson, eventSubject, loadingSubject, sessionStore));
        this.programRepository = DoubleCheck.provider(EpgRepositoryFactory.create(sessionUseCaseModuleParam, epgRepository));
        // Uses programRepository (UpdateSavedSessionInfoUseCase) from the line above, so these two
        // lines cannot swap.
        this.watchRepository = DoubleCheck.provider(StreamRepositoryFactory.create(sessionUseCaseModuleParam, preferenceStore, programRepository, context));
        this.recordingRepository = DoubleCheck.provider(HelloUseCaseFactory.create(sessionUseCaseModuleParam, channelRepository, watchRepository));
        this.bookmarkRepository = DoubleCheck.provider(GetSavedSessionInfoUseCaseFactory.create(sessionUseCaseModuleParam, epgRepository));
        this.cacheRepository = DoubleCheck.provider(GetSessionInfoUseCaseFactory.create(sessionUseCaseModuleParam, channelRepository, watchRepository));
        this.favouriteRepository = DoubleCheck.provider(LoginUseCaseFactory.create(sessionUseCaseModuleParam, channelRepository, watchRepository));
        this.historyRepository = DoubleCheck.provider(LoginWithExternalTokenUseCaseFactory.create(sessionUseCaseModuleParam, channelRepository, watchRepository));
        // The factory class name does not match the type; this provider yields
        // LoginWithSsoTokenUseCase, and ProgramRepositoryFactory on the next line yields
        // LogoutUseCase.
        this.rentalRepository = DoubleCheck.provider(ChannelRepositoryFactory.create(sessionUseCaseModuleParam, channelRepository, watchRepository));
        this.vodRepository = DoubleCheck.provider(ProgramRepositoryFactory.create(sessionUseCaseModuleParam, channelRepository, watchRepository));
        this.accountRepository = DoubleCheck.provider(ClearSessionInfoUseCaseFactory.create(sessionUseCaseModuleParam, epgRepository));
    }

    /**
     * Use cases are passed as Lazy wrappers, so none is built until SessionManager first calls get
     * on it. Because each wraps a DoubleCheck provider, every Lazy shares the component's single
     * cached instance. The two subjects, by contrast, are created right here by get. The same
     * instance is returned.
     */
    private SessionManager injectMembers(SessionManager instance) {
        SessionInteractorInjector.injectHelloUseCase(instance, DoubleCheck.lazy(recordingRepository));
        SessionInteractorInjector.injectGetSavedSessionInfoUseCase(instance, DoubleCheck.lazy(bookmarkRepository));
        SessionInteractorInjector.injectUpdateSavedSessionInfoUseCase(instance, DoubleCheck.lazy(programRepository));
        SessionInteractorInjector.injectGetSessionInfoUseCase(instance, DoubleCheck.lazy(cacheRepository));
        SessionInteractorInjector.injectLoginUseCase(instance, DoubleCheck.lazy(favouriteRepository));
        SessionInteractorInjector.injectLoginWithExternalTokenUseCase(instance, DoubleCheck.lazy(historyRepository));
        SessionInteractorInjector.injectLoginWithSsoTokenUseCase(instance, DoubleCheck.lazy(rentalRepository));
        SessionInteractorInjector.injectLogoutUseCase(instance, DoubleCheck.lazy(vodRepository));
        SessionInteractorInjector.injectClearSessionInfoUseCase(instance, DoubleCheck.lazy(accountRepository));
        // get is called at injection time, so the subject exists before SessionManager runs and is
        // the same object SessionStorage will receive.
        SessionInteractorInjector.injectSessionSubject(instance, eventSubject.get());
        SessionInteractorInjector.injectMigrationSessionStatusSubject(instance, loadingSubject.get());
        return instance;
    }

    @Override
    public void inject(SessionManager sessionManager) {
        // Injecting several SessionManager objects gives them all the same cached use cases and
        // subjects from this component.
        injectMembers(sessionManager);
    }

    /**
     * Collects the four required values; setters reject null at once and build rejects any value
     * left unset.
     */
    private static final class Builder implements SessionComponent.Builder {
        private Context context;
        private SessionConfig sessionConfig;
        private StreamUrl streamUrl;
        private OkHttpClient okHttpClient;

        @Override
        public SessionComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the missing class if
            // its setter was never called.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(sessionConfig, SessionConfig.class);
            Preconditions.checkBuilderRequirement(streamUrl, StreamUrl.class);
            Preconditions.checkBuilderRequirement(okHttpClient, OkHttpClient.class);
            // The modules are created here, so each build produces its own modules and its own set
            // of cached objects; two components share nothing except the four supplied values.
            return new AppComponent(new SessionPrefsModule(), new SessionNetworkModule(), new SessionRepositoryModule(), new SessionUseCaseModule(), context, sessionConfig, streamUrl, okHttpClient);
        }

        @Override
        public AppComponent.Builder sessionConfig(SessionConfig sessionConfig) {
            // checkNotNull throws a NullPointerException immediately on null; calling a setter
            // again replaces the earlier value.
            this.sessionConfig = Preconditions.checkNotNull(sessionConfig);
            return this;
        }

        @Override
        public AppComponent.Builder context(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public AppComponent.Builder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = Preconditions.checkNotNull(okHttpClient);
            return this;
        }

        @Override
        public AppComponent.Builder streamUrl(StreamUrl streamUrl) {
            this.streamUrl = Preconditions.checkNotNull(streamUrl);
            return this;
        }
    }
}
