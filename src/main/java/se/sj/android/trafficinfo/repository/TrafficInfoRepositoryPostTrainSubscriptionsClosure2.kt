/*
 * Sends all given train subscriptions in one bulk call, mapping each to the API parameter type and
 * blocking until it completes; a non-null result is a Throwable and gets thrown, so success means
 * the call yielded null.
 */
package se.sj.android.trafficinfo.repository

import kotlinx.coroutines.CoroutineScope

import se.sj.android.sjmg.mapping.asSJMGTrainSubscriptionParameter
import se.sj.android.sjmg.model.TrainSubscriptionParameter

internal class TrafficInfoRepositoryPostTrainSubscriptionsClosure2(
    private val subscriptions: List<TrainSubscriptionParameter>,
    private val repository: TrafficInfoRepository,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.trainSubscriptionApiService
            .postTrainSubscriptionsBulk(subscriptions.map { it.asSJMGTrainSubscriptionParameter() }.toMutableList())
            .blockingGet()
            ?.let { throw it }
    }
}
