/*
 * Declares reactive operations that list a device's train subscriptions, delete one by ID and post
 * several at once; the Completable calls signal only completion or error.
 */
package se.sj.android.api

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Completable
import io.reactivex.Single
import se.sj.android.api.objects.SJMGTrainSubscription
import se.sj.android.api.parameters.SJMGTrainSubscriptionParameter

interface TrainSubscriptionApi {
    fun fetchTrainSubscriptions(deviceId: String): Single<ImmutableList<SJMGTrainSubscription>>
    fun deleteTrainSubscription(subscriptionID: String): Completable
    fun postTrainSubscriptionsBulk(subscriptions: List<SJMGTrainSubscriptionParameter>): Completable
}
