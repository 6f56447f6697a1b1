/*
 * Dagger factory for DateUtils with no dependencies. The factory itself is a lazily created
 * singleton, yet each get() still returns a new DateUtils.
 */
package app.core;

import dagger.internal.Factory;

public final class DateUtilsFactory implements Factory<DateUtils> {

    private static final class InstanceHolder {
        /**
         * The JVM runs this initializer once, on the first call to getInstance().
         */
        private static final DateUtilsFactory INSTANCE = new DateUtilsFactory();

        static DateUtilsFactory getInstance() {
            return INSTANCE;
        }
    }

    public static DateUtilsFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static DateUtils newInstance() {
        return new DateUtils();
    }

    @Override // javax.inject.Provider
    public DateUtils get() {
        return newInstance();
    }
}
