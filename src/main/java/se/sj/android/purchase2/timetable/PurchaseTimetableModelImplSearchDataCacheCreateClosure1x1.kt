/*
 * Predicate that is true for an IOException, unless that exception is also an ApiException.
 */
package se.sj.android.purchase2.timetable

import java.io.IOException

import se.sj.android.api.ApiException

internal object PurchaseTimetableModelImplSearchDataCacheCreateClosure1x1 : (Throwable) -> Boolean {

    override fun invoke(throwable: Throwable): Boolean {
        return throwable is IOException && throwable !is ApiException
    }
}
