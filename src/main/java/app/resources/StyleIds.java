/*
 * Declares one int constant, copied by javac wherever it is read.
 */
package app.resources;

public final class StyleIds {
    public static final int STYLE_A = 2131755014;
}
