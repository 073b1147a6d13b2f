/*
 * Models the prices for a departure's compartments as one of three states: not available, sold
 * out, or available with a token and per-journey-part compartments. The two singleton states carry
 * a fixed cheapest placeholder in standard class, bed, with no flexibility, and report no
 * selection and no flags. For the available state, the selection and each flag query flatten every
 * journey part's compartments and check each compartment's flexibility prices. A flag therefore
 * holds when any single compartment has it.
 */
package se.sj.android.purchase2.ui

import com.melsanor.apputils.common.collect.ImmutableList

sealed class TimetableCompartmentsPrices {

    abstract val cheapest: TimetablePrice
    abstract fun getSelected(): TimetablePrice.Available?

    object NotAvailable : TimetableCompartmentsPrices() {
        override val cheapest: TimetablePrice = TimetablePrice.NotAvailable(TimetablePrice.PriceClass.STANDARD, TimetablePrice.PriceType.BED, TimetablePrice.Flexibility.NONE)
        override fun getSelected(): TimetablePrice.Available? = null
    }
    object SoldOut : TimetableCompartmentsPrices() {
        override val cheapest: TimetablePrice = TimetablePrice.SoldOut(TimetablePrice.PriceClass.STANDARD, TimetablePrice.PriceType.BED, TimetablePrice.Flexibility.NONE)
        override fun getSelected(): TimetablePrice.Available? = null
    }
    data class Available(
        val compartmentPropertyToken: String,
        val journeyParts: ImmutableList<TimetableJourneyPart>,
        override val cheapest: TimetablePrice
    ) : TimetableCompartmentsPrices() {

        /**
         * Returns the first selected price found, scanning journey parts in order and compartments
         * within each. If several compartments have a selection, the later ones are ignored, and
         * null means nothing is selected.
         */
        override fun getSelected(): TimetablePrice.Available? = journeyParts
            .flatMap { it.compartments }
            .firstNotNullOfOrNull { it.flexibility.selected }
    }

    fun hasFamilyDiscount(): Boolean = when (this) {
        is Available -> journeyParts
            .flatMap { it.compartments }
            .any { it.flexibility.hasFamilyDiscount() }
        is NotAvailable -> false
        is SoldOut -> false
    }

    fun isLastMinute(): Boolean = when (this) {
        is Available -> journeyParts
            .flatMap { it.compartments }
            .any { it.flexibility.isLastMinute() }
        is NotAvailable -> false
        is SoldOut -> false
    }

    fun hasLoyaltyCampaignEarning(): Boolean = when (this) {
        is Available -> journeyParts
            .flatMap { it.compartments }
            .any { it.flexibility.hasLoyaltyCampaignEarning() }
        is NotAvailable -> false
        is SoldOut -> false
    }

    fun isAffectedByCompanyContract(): Boolean = when (this) {
        is Available -> journeyParts
            .flatMap { it.compartments }
            .any { it.flexibility.isAffectedByCompanyContract() }
        is NotAvailable -> false
        is SoldOut -> false
    }
}
