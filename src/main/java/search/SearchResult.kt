/*
 * Sealed base for result kinds, exposing the action that selecting a result triggers.
 */
package search

sealed class SearchResult(open val searchAction: SearchAction)
