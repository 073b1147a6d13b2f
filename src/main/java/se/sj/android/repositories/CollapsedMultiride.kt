/*
 * Groups multirides that share a merge key into one entry, with each group sorted, and exposes the
 * details they share from the first member. The validity periods of all members are merged through
 * collapseSortedIntervals on first access. collapse builds the groups, and the name and title
 * helpers format text through an Android context.
 */
package se.sj.android.repositories

import android.content.Context
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import se.sj.android.movingo.tickets.ConsumerCategory
import se.sj.android.util.Interval
import se.sj.android.util.collapseSortedIntervals

data class CollapsedMultiride(val multirides: ImmutableList<Multiride>) {

    init {
        // Every accessor reads the first element, so an empty group is rejected here.
        require(multirides.isNotEmpty())
    }

    val id get() = multirides.first().mergeKey
    val name get() = multirides.first().service.name
    val type get() = multirides.first().type
    val discountCode get() = multirides.first().discountCode
    val fromStation get() = multirides.first().fromStation
    val toStation get() = multirides.first().toStation
    /**
     * The intervals are taken in list order. PUBLICATION mode may run the block on several threads
     * at once but keeps a single result.
     */
    val validityPeriods: ImmutableList<Interval> by lazy(LazyThreadSafetyMode.PUBLICATION) { multirides.asSequence().map { it.validityPeriod }.collapseSortedIntervals().toImmutableList() }
    val associatedCustomerId get() = multirides.first().associatedCustomerId
    val applicable get() = multirides.first()

    fun getName(context: Context): CharSequence = with(applicable) {
        // The group size is passed as the count.
        formatMultirideName(context, type, group, service.name, multirides.size, ConsumerCategory.fromConsumerCategory(consumerCategory).getName(context))
    }

    fun getTitle(context: Context): CharSequence = with(multirides.first()) { formatMultirideTitle(context, fromStation, toStation) }

    companion object {

        /**
         * groupBy keeps keys in the order they first appear. Each group is sorted by Multiride's
         * natural order before it is wrapped.
         */
        fun collapse(multirides: Iterable<Multiride>): List<CollapsedMultiride> =
                ImmutableList.copyOf(
                        multirides
                                .groupBy(Multiride::mergeKey)
                                .mapValues { it.value.sorted() }
                                .values
                                .map { CollapsedMultiride(it.toImmutableList()) }
                )

    }

}
