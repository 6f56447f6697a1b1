/*
 * Declares an empty final class with no members; it holds no state and supplies nothing.
 */
package ads;

public final class PauseAdModule {}
