/*
 * Shared boxed Boolean constants, the very instances Boolean.TRUE and Boolean.FALSE.
 */
package app.base;

public final class BooleanConstants {

    public static final Boolean TRUE_BOXED = Boolean.TRUE;

    public static final Boolean FALSE_BOXED = Boolean.FALSE;

}
