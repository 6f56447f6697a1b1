/*
 * Declares the reactive contract for reading, saving and deleting program progress records, with
 * reads as Observable lists and writes as Completable.
 */
package app.progress.source

import app.progress.data.ProgramProgress
import io.reactivex.Completable
import io.reactivex.Observable

interface RecordingRepository {

    fun getAllRecordings(): Observable<List<ProgramProgress>>

    fun fetchRecordings(id: Long): Observable<List<ProgramProgress>>

    fun saveRecording(programProgress: ProgramProgress): Completable

    fun saveRecordings(programProgresses: List<ProgramProgress>): Completable

    fun deleteRecording(id: Long): Completable
}
