/*
 * Two yes-or-no queries: whether a feature is enabled and whether it is available.
 */
package app.cast;

public interface FlagSource {
    boolean isEnabled();

    boolean isAvailable();
}
