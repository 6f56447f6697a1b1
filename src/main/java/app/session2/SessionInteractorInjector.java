/*
 * A Dagger `MembersInjector` that fills in a `SessionManager`'s dependencies through its setters
 * after the object already exists. It keeps one `Provider` per dependency and resolves none of
 * them at construction. `injectMembers` wraps each of the nine use case providers in
 * `DoubleCheck.lazy`, so a use case is requested from its provider only on the first `get()` of
 * that `Lazy`, and that value is reused afterwards. The two `BehaviorSubject` providers, in
 * contrast, are resolved immediately during injection. Each public static `inject` method forwards
 * one value to one setter and can be called on its own.
 */
package app.session2;

import app.session.SessionStatus;
import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import io.reactivex.subjects.BehaviorSubject;
import javax.inject.Provider;
import usecase.ClearSessionInfoUseCase;
import usecase.GetSavedSessionInfoUseCase;
import usecase.GetSessionInfoUseCase;
import usecase.HelloUseCase;
import usecase.LoginUseCase;
import usecase.LoginWithExternalTokenUseCase;
import usecase.LoginWithSsoTokenUseCase;
import usecase.LogoutUseCase;
import usecase.UpdateSavedSessionInfoUseCase;

/**
 * Bound to `SessionManager` only; the injector holds no state besides the providers passed to it.
 */
public final class SessionInteractorInjector implements MembersInjector<SessionManager> {

    /**
     * Each provider is stored unresolved; nothing is built until `injectMembers` runs or a `Lazy`
     * made from it is read.
     */
    private final Provider<HelloUseCase> helloUseCaseProvider;
    private final Provider<GetSavedSessionInfoUseCase> getSavedSessionInfoUseCaseProvider;
    private final Provider<UpdateSavedSessionInfoUseCase> updateSavedSessionInfoUseCaseProvider;
    private final Provider<GetSessionInfoUseCase> getSessionInfoUseCaseProvider;
    private final Provider<LoginUseCase> loginUseCaseProvider;
    private final Provider<LoginWithExternalTokenUseCase> loginWithExternalTokenUseCaseProvider;
    private final Provider<LoginWithSsoTokenUseCase> loginWithSsoTokenUseCaseProvider;
    private final Provider<LogoutUseCase> logoutUseCaseProvider;
    private final Provider<ClearSessionInfoUseCase> clearSessionInfoUseCaseProvider;
    /**
     * Unlike the use case providers, these two are called with `get()` directly during injection
     * rather than being wrapped in a `Lazy`.
     */
    private final Provider<BehaviorSubject<SessionStatus>> sessionStatusSubjectProvider;
    private final Provider<BehaviorSubject<Boolean>> sessionMigrationStatusSubjectProvider;

    /**
     * Only assigns fields, so constructing the injector has no side effects on the providers.
     */
    public SessionInteractorInjector(Provider<HelloUseCase> helloUseCaseProvider, Provider<GetSavedSessionInfoUseCase> getSavedSessionInfoUseCaseProvider, Provider<UpdateSavedSessionInfoUseCase> updateSavedSessionInfoUseCaseProvider, Provider<GetSessionInfoUseCase> getSessionInfoUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<LoginWithExternalTokenUseCase> loginWithExternalTokenUseCaseProvider, Provider<LoginWithSsoTokenUseCase> loginWithSsoTokenUseCaseProvider, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<ClearSessionInfoUseCase> clearSessionInfoUseCaseProvider, Provider<BehaviorSubject<SessionStatus>> sessionStatusSubjectProvider, Provider<BehaviorSubject<Boolean>> sessionMigrationStatusSubjectProvider) {
        this.helloUseCaseProvider = helloUseCaseProvider;
        this.getSavedSessionInfoUseCaseProvider = getSavedSessionInfoUseCaseProvider;
        this.updateSavedSessionInfoUseCaseProvider = updateSavedSessionInfoUseCaseProvider;
        this.getSessionInfoUseCaseProvider = getSessionInfoUseCaseProvider;
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.loginWithExternalTokenUseCaseProvider = loginWithExternalTokenUseCaseProvider;
        this.loginWithSsoTokenUseCaseProvider = loginWithSsoTokenUseCaseProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        this.clearSessionInfoUseCaseProvider = clearSessionInfoUseCaseProvider;
        this.sessionStatusSubjectProvider = sessionStatusSubjectProvider;
        this.sessionMigrationStatusSubjectProvider = sessionMigrationStatusSubjectProvider;
    }

    /**
     * Static factory that passes its eleven providers straight to the constructor in the same
     * order.
     */
    public static MembersInjector<SessionManager> create(Provider<HelloUseCase> helloUseCaseProvider, Provider<GetSavedSessionInfoUseCase> getSavedSessionInfoUseCaseProvider, Provider<UpdateSavedSessionInfoUseCase> updateSavedSessionInfoUseCaseProvider, Provider<GetSessionInfoUseCase> getSessionInfoUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<LoginWithExternalTokenUseCase> loginWithExternalTokenUseCaseProvider, Provider<LoginWithSsoTokenUseCase> loginWithSsoTokenUseCaseProvider, Provider<LogoutUseCase> logoutUseCaseProvider, Provider<ClearSessionInfoUseCase> clearSessionInfoUseCaseProvider, Provider<BehaviorSubject<SessionStatus>> sessionStatusSubjectProvider, Provider<BehaviorSubject<Boolean>> sessionMigrationStatusSubjectProvider) {
        return new SessionInteractorInjector(helloUseCaseProvider, getSavedSessionInfoUseCaseProvider, updateSavedSessionInfoUseCaseProvider, getSessionInfoUseCaseProvider, loginUseCaseProvider, loginWithExternalTokenUseCaseProvider, loginWithSsoTokenUseCaseProvider, logoutUseCaseProvider, clearSessionInfoUseCaseProvider, sessionStatusSubjectProvider, sessionMigrationStatusSubjectProvider);
    }

    /**
     * A fresh `Lazy` is created per call. Injecting two `SessionManager` instances therefore gives
     * each its own cached use case, unless the provider itself hands out a shared instance.
     */
    @Override
    public void injectMembers(SessionManager instance) {
        // The use cases are set before the subjects. None of the use case setters triggers a
        // provider call, because only the `Lazy` wrapper is passed.
        injectHelloUseCase(instance, DoubleCheck.lazy(helloUseCaseProvider));
        injectGetSavedSessionInfoUseCase(instance, DoubleCheck.lazy(getSavedSessionInfoUseCaseProvider));
        injectUpdateSavedSessionInfoUseCase(instance, DoubleCheck.lazy(updateSavedSessionInfoUseCaseProvider));
        injectGetSessionInfoUseCase(instance, DoubleCheck.lazy(getSessionInfoUseCaseProvider));
        injectLoginUseCase(instance, DoubleCheck.lazy(loginUseCaseProvider));
        injectLoginWithExternalTokenUseCase(instance, DoubleCheck.lazy(loginWithExternalTokenUseCaseProvider));
        injectLoginWithSsoTokenUseCase(instance, DoubleCheck.lazy(loginWithSsoTokenUseCaseProvider));
        // The logout use case is deferred the same way as the login variants; a `SessionManager`
        // that never logs out never asks this provider.
        injectLogoutUseCase(instance, DoubleCheck.lazy(logoutUseCaseProvider));
        injectClearSessionInfoUseCase(instance, DoubleCheck.lazy(clearSessionInfoUseCaseProvider));
        // `get()` runs here, at injection time, so the manager holds the subject itself. Whether
        // two managers share one subject depends on what the provider returns on each call.
        injectSessionSubject(instance, sessionStatusSubjectProvider.get());
        // The migration status subject is resolved eagerly, in the same way as the session status
        // subject.
        injectMigrationSessionStatusSubject(instance, sessionMigrationStatusSubjectProvider.get());
    }

    /**
     * Sets only the hello use case; a caller can use it to replace this one dependency without
     * running the full `injectMembers`.
     */
    public static void injectHelloUseCase(SessionManager instance, Lazy<HelloUseCase> helloUseCase) {
        instance.setHelloUseCase(helloUseCase);
    }

    /**
     * Passes the `Lazy` through unchanged, so any caching comes from the `Lazy` the caller
     * supplies.
     */
    public static void injectGetSavedSessionInfoUseCase(SessionManager instance, Lazy<GetSavedSessionInfoUseCase> getSavedSessionInfoUseCase) {
        instance.setGetSavedSessionInfoUseCase(getSavedSessionInfoUseCase);
    }

    /**
     * Same pattern as the other use case methods: one setter, no provider call.
     */
    public static void injectUpdateSavedSessionInfoUseCase(SessionManager instance, Lazy<UpdateSavedSessionInfoUseCase> updateSavedSessionInfoUseCase) {
        instance.setUpdateSavedSessionInfoUseCase(updateSavedSessionInfoUseCase);
    }

    /**
     * Forwards the deferred session info use case to the manager's setter.
     */
    public static void injectGetSessionInfoUseCase(SessionManager instance, Lazy<GetSessionInfoUseCase> getSessionInfoUseCase) {
        instance.setGetSessionInfoUseCase(getSessionInfoUseCase);
    }

    /**
     * Forwards the deferred login use case without resolving it.
     */
    public static void injectLoginUseCase(SessionManager instance, Lazy<LoginUseCase> loginUseCase) {
        instance.setLoginUseCase(loginUseCase);
    }

    /**
     * Sets the deferred external token login use case.
     */
    public static void injectLoginWithExternalTokenUseCase(SessionManager instance, Lazy<LoginWithExternalTokenUseCase> loginWithExternalTokenUseCase) {
        instance.setLoginWithExternalTokenUseCase(loginWithExternalTokenUseCase);
    }

    /**
     * Sets the deferred SSO token login use case.
     */
    public static void injectLoginWithSsoTokenUseCase(SessionManager instance, Lazy<LoginWithSsoTokenUseCase> loginWithSsoTokenUseCase) {
        instance.setLoginWithSsoTokenUseCase(loginWithSsoTokenUseCase);
    }

    /**
     * Sets the deferred logout use case.
     */
    public static void injectLogoutUseCase(SessionManager instance, Lazy<LogoutUseCase> logoutUseCase) {
        instance.setLogoutUseCase(logoutUseCase);
    }

    /**
     * Sets the deferred use case for clearing session info.
     */
    public static void injectClearSessionInfoUseCase(SessionManager instance, Lazy<ClearSessionInfoUseCase> clearSessionInfoUseCase) {
        instance.setClearSessionInfoUseCase(clearSessionInfoUseCase);
    }

    /**
     * Takes a resolved subject rather than a `Lazy`, matching the eager resolution done in
     * `injectMembers`.
     */
    public static void injectSessionSubject(SessionManager instance, BehaviorSubject<SessionStatus> sessionStatusSubject) {
        instance.setSessionStatusSubject(sessionStatusSubject);
    }

    /**
     * Takes the resolved migration status subject, for the same reason as the session subject
     * method above.
     */
    public static void injectMigrationSessionStatusSubject(SessionManager instance, BehaviorSubject<Boolean> sessionMigrationStatusSubject) {
        instance.setSessionMigrationStatusSubject(sessionMigrationStatusSubject);
    }
}
