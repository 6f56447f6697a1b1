/*
 * Declares a single no-argument method that returns a string.
 */
package app.identity;

public interface ValueProvider {
    String get();
}
