/*
 * Declares an empty final class with no fields or methods, so it provides nothing.
 */
package ads;

public final class PauseAdDepsModule {}
