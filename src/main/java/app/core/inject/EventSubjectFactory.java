package app.core.inject;

import app.session.SessionStatus;

import io.reactivex.subjects.a_2;

import xj.Factory;
import xj.Preconditions;

public final class EventSubjectFactory implements Factory<a_2<SessionStatus>> {
    
    private final SessionPrefsModule module;

    public EventSubjectFactory(SessionPrefsModule module) {
        this.module = module;
    }

    public static EventSubjectFactory create(SessionPrefsModule module) {
        return new EventSubjectFactory(module);
    }

    public static a_2<SessionStatus> provideEventSubject(SessionPrefsModule module) {
        return Preconditions.e(module.provideSessionSubject());
    }

    @Override
    public a_2<SessionStatus> get() {
        return provideEventSubject(module);
    }
}
