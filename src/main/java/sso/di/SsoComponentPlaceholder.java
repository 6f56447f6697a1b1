/*
 * Empty final class declaring no fields, constructors or methods of its own.
 */
package sso.di;

public final class SsoComponentPlaceholder {
}
