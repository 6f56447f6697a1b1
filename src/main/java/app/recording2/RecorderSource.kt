/*
 * Contract exposing a recorder id through a method and a program id as a property.
 */
package app.recording2

interface RecorderSource {
    fun getRecorderId(): Long
    val programId: Long
}
