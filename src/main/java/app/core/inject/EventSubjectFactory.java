/*
 * Supplies the SessionStatus BehaviorSubject from SessionPrefsModule.provideSessionSubject,
 * throwing NullPointerException if the module returns null. get() calls the module each time, so
 * one shared subject depends on the caller memoizing this factory, as AppComponent does with
 * DoubleCheck.
 */
package app.core.inject;

import app.session.SessionStatus;

import io.reactivex.subjects.BehaviorSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventSubjectFactory implements Factory<BehaviorSubject<SessionStatus>> {
    
    private final SessionPrefsModule module;

    public EventSubjectFactory(SessionPrefsModule module) {
        this.module = module;
    }

    public static EventSubjectFactory create(SessionPrefsModule module) {
        return new EventSubjectFactory(module);
    }

    public static BehaviorSubject<SessionStatus> provideEventSubject(SessionPrefsModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionSubject());
    }

    @Override
    public BehaviorSubject<SessionStatus> get() {
        return provideEventSubject(module);
    }
}
