/*
 * Sealed root of result actions, so a when over its subtypes can be exhaustive.
 */
package search

sealed class SearchAction
