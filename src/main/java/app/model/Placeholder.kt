/*
 * Declares an empty class visible only inside this file.
 */
package app.model

private class Placeholder
