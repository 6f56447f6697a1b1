/*
 * Gives callers a CastComponent without exposing how it is built.
 */
package app.cast3

interface CastComponentProvider {
    fun getCastComponent(): CastComponent
}
