/*
 * Declares two int constants that javac copies into any class reading them.
 */
package app.resources;

public final class LayoutIds {
    public static final int LAYOUT_A = 2131427330;
    public static final int LAYOUT_B = 2131427353;
}
