/*
 * Declares four int constants; being static final with literal values, javac copies them into each
 * class that reads them.
 */
package app.resources;

public final class DrawableIds {
    public static final int DRAWABLE_A = 2130837505;
    public static final int DRAWABLE_B = 2130837506;
    public static final int DRAWABLE_C = 2130837522;
    public static final int DRAWABLE_D = 2130837523;
}
