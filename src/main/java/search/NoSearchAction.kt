/*
 * Stateless singleton action, so one shared instance serves every result using it.
 */
package search

object NoSearchAction : SearchAction()
