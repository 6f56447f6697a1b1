/*
 * Holds one resource identifier, assigned once in the static initializer.
 */
package app.ids;

public final class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = 2131230914;
    }
}
