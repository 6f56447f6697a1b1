/*
 * Supplies the Boolean BehaviorSubject that SessionPrefsModule returns from
 * provideMigrationSessionStatusSubject, throwing NullPointerException on null. Nothing is cached
 * here; AppComponent wraps it in DoubleCheck so SessionStorage and SessionManager get the same
 * subject.
 */
package app.core.inject;

import io.reactivex.subjects.BehaviorSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadingSubjectFactory implements Factory<BehaviorSubject<Boolean>> {
    
    private final SessionPrefsModule module;

    public LoadingSubjectFactory(SessionPrefsModule module) {
        this.module = module;
    }

    public static LoadingSubjectFactory create(SessionPrefsModule module) {
        return new LoadingSubjectFactory(module);
    }

    public static BehaviorSubject<Boolean> provideLoadingSubject(SessionPrefsModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideMigrationSessionStatusSubject());
    }

    @Override
    public BehaviorSubject<Boolean> get() {
        return provideLoadingSubject(module);
    }
}
