/*
 * Answers FlagSource from a CastCoordinator: enabled when it has routes, available when it says to
 * show the cast icon.
 */
package app.cast;

import app.cast2.CastCoordinator;

public class FlagSourceAdapter implements FlagSource {
    private final CastCoordinator delegate;

    public FlagSourceAdapter(CastCoordinator coordinator) {
        this.delegate = coordinator;
    }

    @Override
    public boolean isEnabled() {
        return delegate.hasRoutes();
    }

    @Override
    public boolean isAvailable() {
        return delegate.shouldShowCastIcon();
    }
}
