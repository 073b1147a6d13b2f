/*
 * Holds a total push message count plus per-subscription counts, with a shared zero-total
 * instance.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class SJMGPushMessagesCount(
    val totalCount: Int,
    val messages: ImmutableList<SJMGPushMessageCount>
) {
    companion object {
        /**
         * Lets Java read EMPTY through a static getter; lazy builds it on first access.
         */
        @JvmStatic
        val EMPTY by lazy { SJMGPushMessagesCount(0, ImmutableList.of()) }
    }
}
