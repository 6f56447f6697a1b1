/*
 * Final class with an empty body that holds no bindings or state.
 */
package app.di;

public final class EmptyModule {}
