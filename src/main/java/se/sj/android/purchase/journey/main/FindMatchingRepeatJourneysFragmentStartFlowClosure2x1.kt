/*
 * Used as a transformer on the timetable Single. It converts to an Observable for the retry helper
 * and back with firstOrError, so an empty result turns into an error rather than silent
 * completion.
 */
package se.sj.android.purchase.journey.main

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.util.rxjava.Retry

// Retries the timetable request up to three times on I/O errors.
internal object FindMatchingRepeatJourneysFragmentStartFlowClosure2x1 : (Single<SJAPITimetable>) -> SingleSource<SJAPITimetable> {
    override fun invoke(single: Single<SJAPITimetable>): SingleSource<SJAPITimetable> {
        return Retry
            .retry(single.toObservable(), 3, null, Schedulers.computation(), { it is IOException })
            .firstOrError()
    }
}
