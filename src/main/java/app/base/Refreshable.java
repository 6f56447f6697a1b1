/*
 * Single-method interface whose refresh takes no arguments and returns nothing; the effect is left
 * to implementers.
 */
package app.base;

public interface Refreshable {
    void refresh();
}
