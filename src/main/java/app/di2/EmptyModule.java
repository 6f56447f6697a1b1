package app.di2;

/**
 * empty module
 */
public final class EmptyModule {

}
