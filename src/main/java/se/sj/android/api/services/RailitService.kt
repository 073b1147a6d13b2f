/*
 * Looks up a train route by train number, emitted once.
 */
package se.sj.android.api.services

import io.reactivex.Single
import se.sj.android.api.objects.RailitTrainRoute

interface RailitService {

    fun getTrainRoute(trainNumber: String): Single<RailitTrainRoute>
}
