/*
 * Runs the scheduled job for one home: it passes the input home id to deliverQueuedStatus and
 * turns the result into a work outcome.
 */
package com.cyrizo.homegeofence

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.v_2

internal class HomeLocationStatusWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): v_2.a_2 {
        val homeId = inputData.f(HomeLocationStatusReporter.WORK_INPUT_HOME_ID).orEmpty()
        if (homeId.isBlank()) return v_2.a_2.c()
        if (HomeLocationStatusReporter.deliverQueuedStatus(applicationContext, homeId)) {
            return v_2.a_2.c()
        }
        // runAttemptCount starts at 0, so runs with counts 0 to 3 return b() and the run with
        // count 4 returns a().
        return if (runAttemptCount >= MAX_ATTEMPTS) v_2.a_2.a() else v_2.a_2.b()
    }

    private companion object {
        const val MAX_ATTEMPTS = 4
    }
}
