/*
 * Holds the list of subscription ids sent in a push message acknowledgement request.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class SubscriptionPushMessageAckRequest(
    val subscriptionIds: ImmutableList<String>,
)
