/*
 * Any span with a start and an end given as Long values.
 */
package app.data

interface TimeRange {
    val start: Long
    val end: Long
}
