/*
 * Builds a read-only list-row model for a multiride ticket, either from a single Multiride or from
 * a CollapsedMultiride, whose applicable entry supplies the fields while its validity periods and
 * entry count describe the whole group. The companion copyOf functions compute derived values
 * once, at build time: days left, whether renewal is offered and which overflow actions apply. The
 * item keeps no live state. Display text is produced on demand from a Context through the
 * formatting helpers. Ordering and diff identity rest on id alone.
 */
package se.sj.android.ticket

import android.content.Context
import com.melsanor.apputils.common.collect.toImmutableEnumSet
import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import se.sj.android.R
import se.sj.android.models.SimpleKeyValue
import se.sj.android.movingo.tickets.ConsumerCategory
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.MultirideClass
import se.sj.android.repositories.MultirideGroup
import se.sj.android.repositories.MultirideType
import se.sj.android.repositories.formatMultirideName
import se.sj.android.repositories.formatMultirideTitle
import se.sj.android.util.DateUtils
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.Interval
import java.util.EnumSet

data class MultirideItem(
    val id: String,
    val orderId: String,
    val ticketNumber: String,
    val type: MultirideType,
    val group: MultirideGroup,
    val groupedCount: Int,
    val multirideClass: MultirideClass,
    val fromStation: SimpleKeyValue,
    val toStation: SimpleKeyValue,
    val service: SimpleKeyValue,
    val validityPeriods: List<Interval>,
    val isActivated: Boolean,
    val isBeingActivated: Boolean,
    val barcodeExpiryInstant: Instant?,
    val canShowTicket: Boolean,
    val overflowActions: ImmutableEnumSet<MultirideOverflowAction>,
    val daysLeft: Int,
    val remainingAmount: Int?,
    val canRenew: Boolean,
    val canBook: Boolean,
    val consumerCategory: SimpleKeyValue,
) : DiffUtilItem, Comparable<MultirideItem> {

    fun getTitle(context: Context): CharSequence {
        return formatMultirideTitle(context, fromStation, toStation)
    }

    /**
     * Compares station ids only.
     */
    val isAllRoutes: Boolean
        get() = fromStation.id == toStation.id

    fun getName(context: Context): CharSequence {
        return formatMultirideName(
            context = context,
            multirideType = type,
            multirideGroup = group,
            serviceName = service.name,
            groupedCount = groupedCount,
            consumerCategory = ConsumerCategory
                .fromConsumerCategory(consumerCategory)
                .getName(context),
        )
    }

    val hasOverflowActions get() = overflowActions.isNotEmpty()
    /**
     * Departures are offered only for the Movingo type combined with second class.
     */
    val canShowDepartures get() = type == MultirideType.MOVINGO && multirideClass == MultirideClass.MOVINGO_SECOND_CLASS

    /**
     * Null for UNKNOWN. The when has no else branch, so adding a class value breaks compilation
     * until it is handled here.
     */
    fun getClassName(context: Context): CharSequence? {
        return when (multirideClass) {
            MultirideClass.MOVINGO_FIRST_CLASS -> context.getText(R.string.tickets_movingoFirstClass_label)
            MultirideClass.MOVINGO_SECOND_CLASS -> context.getText(R.string.tickets_movingoSecondClass_label)
            MultirideClass.UNKNOWN -> null
        }
    }

    /**
     * Orders by id only, so two items with the same id compare as 0 even when other fields differ
     * and data-class equals is false.
     */
    override fun compareTo(other: MultirideItem): Int {
        return id compareTo other.id
    }

    /**
     * Identity for diffing is the id alone. Changed fields on the same id are left to content
     * comparison.
     */
    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is MultirideItem && id == other.id
    }

    companion object {
        fun copyOf(
            collapsedMultiride: CollapsedMultiride,
            isBeingActivated: Boolean,
            forceShowRenew: Boolean,
        ): MultirideItem {
            // Every per-ticket field comes from the applicable entry. The group count is the
            // number of collapsed entries, and the periods span the group.
            return copyOf(
                multiride = collapsedMultiride.applicable,
                isBeingActivated = isBeingActivated,
                forceShowRenew = forceShowRenew,
                validityPeriods = collapsedMultiride.validityPeriods,
                groupedCount = collapsedMultiride.multirides.size,
            )
        }

        /**
         * The defaults treat a lone multiride as a group of one holding only its own validity
         * period.
         */
        fun copyOf(
            multiride: Multiride,
            isBeingActivated: Boolean,
            forceShowRenew: Boolean,
            validityPeriods: List<Interval> = ImmutableList.of(multiride.validityPeriod),
            groupedCount: Int = 1,
        ): MultirideItem {
            val canShowTicket = multiride.canShowTicket
            // Counts days from today, in the SJ zone, to the inclusive end of the last period,
            // plus one so that the end day itself counts. If the ticket ends today this gives
            // 0+1=1, and if it ended yesterday it gives 0. An empty validityPeriods makes last()
            // throw.
            val daysLeft = LocalDate
                .now(DateUtils.getSJZoneId())
                .until(validityPeriods.last().endDateInclusive, ChronoUnit.DAYS)
                .toInt() + 1
            // TICKET_NUMBER is always present. Iteration over an EnumSet follows declaration
            // order, not insertion order.
            val overflowActions = EnumSet.noneOf(MultirideOverflowAction::class.java).apply {
                if (multiride.type == MultirideType.MOVINGO) {
                    add(MultirideOverflowAction.ABOUT_MOVINGO)
                }
                add(MultirideOverflowAction.TICKET_NUMBER)
                if (multiride.canRemove) {
                    add(MultirideOverflowAction.REMOVE)
                }
                if (multiride.canRebuy) {
                    add(MultirideOverflowAction.REBUY)
                }
            }

            // isBeingActivated is cleared once the ticket can be shown. canRenew needs a renewable
            // type plus either fewer than 7 days left or forceShowRenew, so daysLeft 6 offers
            // renewal while 7 offers it only when forced.
            return MultirideItem(
                id = multiride.mergeKey,
                orderId = multiride.orderId,
                ticketNumber = multiride.ticketNumber,
                type = multiride.type,
                group = multiride.group,
                groupedCount = groupedCount,
                multirideClass = multiride.multirideClass,
                fromStation = multiride.fromStation,
                toStation = multiride.toStation,
                service = multiride.service,
                validityPeriods = validityPeriods,
                isActivated = multiride.isActivated(),
                isBeingActivated = isBeingActivated && !canShowTicket,
                barcodeExpiryInstant = multiride.barcodeExpiryInstant,
                canShowTicket = canShowTicket,
                overflowActions = overflowActions.toImmutableEnumSet(),
                daysLeft = daysLeft,
                remainingAmount = multiride.remainingAmount,
                canRenew = multiride.type.isRenewable && (daysLeft < 7 || forceShowRenew),
                canBook = multiride.canBook,
                consumerCategory = multiride.consumerCategory,
            )
        }
    }
}
