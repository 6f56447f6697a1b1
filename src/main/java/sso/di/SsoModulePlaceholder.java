/*
 * Final class with an empty body; only the implicit public constructor exists.
 */
package sso.di;

public final class SsoModulePlaceholder {
}
