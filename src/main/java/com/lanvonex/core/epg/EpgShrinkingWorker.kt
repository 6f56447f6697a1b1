/*
 * Runs as a WorkManager job. It first injects itself through a Dagger component built on the
 * application component, then has EpgDbShrinkerUseCase trim the EPG database and returns that
 * Result.
 */
package com.lanvonex.core.epg

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.base.ApplicationComponentProvider
import javax.inject.Inject

class EpgShrinkingWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var epgDbShrinkingUseCase: EpgDbShrinkerUseCase

    override suspend fun doWork(): Result {
        // Injection must come first, because reading the lateinit field before it throws.
        DaggerEpgComponent.builder()
            .applicationComponent((applicationContext as ApplicationComponentProvider).component)
            .build()
            .injectEpgShrinkingWorker(this)

        // Keep one week (168 hours) of EPG data
        val params = EpgDbShrinkerUseCase.ShrinkerParams(168)
        return epgDbShrinkingUseCase.doWork(params)
    }
}
