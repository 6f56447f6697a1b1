/*
 * Dagger factory for DefaultLogger. One shared factory instance, created lazily through a nested
 * holder class, hands out a new DefaultLogger on every get().
 */
package logging;

import dagger.internal.Factory;

public final class LoggerProvider implements Factory<DefaultLogger> {
    public static LoggerProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static DefaultLogger newInstance() {
        return new DefaultLogger();
    }

    @Override
    public DefaultLogger get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final LoggerProvider INSTANCE = new LoggerProvider();

        static LoggerProvider getInstance() {
            return INSTANCE;
        }
    }
}
