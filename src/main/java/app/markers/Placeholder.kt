/*
 * An empty class with no members, constructor parameters or behavior.
 */
package app.markers

class Placeholder
