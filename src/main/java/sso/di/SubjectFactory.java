/*
 * Dagger factory that asks SsoRequestCodes.createResultSubject for a PublishSubject of
 * SsoActivityResult, throwing on null. Each get makes a new call, so sharing one subject relies on
 * the DoubleCheck that SsoComponent puts around this factory.
 */
package sso.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import sso.SsoActivityResult;

public final class SubjectFactory implements Factory<PublishSubject<SsoActivityResult>> {
    private final SsoRequestCodes module;

    public SubjectFactory(SsoRequestCodes module) {
        this.module = module;
    }

    public static SubjectFactory create(SsoRequestCodes module) {
        return new SubjectFactory(module);
    }

    public static PublishSubject<SsoActivityResult> proxySubject(SsoRequestCodes instance) {
        return Preconditions.checkNotNullFromProvides(instance.createResultSubject());
    }

    @Override
    public PublishSubject<SsoActivityResult> get() {
        return proxySubject(this.module);
    }
}
