/*
 * Fetches a train position for a train number as one Single.
 */
package se.sj.android.api.services

import io.reactivex.Single
import se.sj.android.api.objects.XpiderTrainPosition

interface XpiderService {

    fun getTrainPosition(trainNumber: String): Single<XpiderTrainPosition>
}
