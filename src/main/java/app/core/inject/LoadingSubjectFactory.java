package app.core.inject;

import io.reactivex.subjects.a_2;

import xj.Factory;
import xj.Preconditions;

public final class LoadingSubjectFactory implements Factory<a_2<Boolean>> {
    
    private final SessionPrefsModule module;

    public LoadingSubjectFactory(SessionPrefsModule module) {
        this.module = module;
    }

    public static LoadingSubjectFactory create(SessionPrefsModule module) {
        return new LoadingSubjectFactory(module);
    }

    public static a_2<Boolean> provideLoadingSubject(SessionPrefsModule module) {
        return Preconditions.e(module.provideMigrationSessionStatusSubject());
    }

    @Override
    public a_2<Boolean> get() {
        return provideLoadingSubject(module);
    }
}
