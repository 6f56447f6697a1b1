/*
 * Dagger factory that turns the request code list into a Selection<Integer> through
 * SsoRequestCodes.requestCodeFilter, throwing if that returns null. SsoComponent resolves it
 * during initialize and injects it into SsoManager as the request code predicate, so the list and
 * its three integers are computed at that point.
 */
package sso.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import selection.Selection;

public final class SelectionFactory implements Factory<Selection<Integer>> {
    private final Provider<List<Integer>> listProvider;
    private final SsoRequestCodes module;

    public SelectionFactory(SsoRequestCodes module, Provider<List<Integer>> listProvider) {
        this.module = module;
        this.listProvider = listProvider;
    }

    public static SelectionFactory create(SsoRequestCodes module, Provider<List<Integer>> listProvider) {
        return new SelectionFactory(module, listProvider);
    }

    public static Selection<Integer> proxySelection(SsoRequestCodes instance, List<Integer> list) {
        return Preconditions.checkNotNullFromProvides(instance.requestCodeFilter(list));
    }

    @Override
    public Selection<Integer> get() {
        return proxySelection(this.module, this.listProvider.get());
    }
}
