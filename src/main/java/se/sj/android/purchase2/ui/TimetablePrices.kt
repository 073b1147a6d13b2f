/*
 * Models the price-fetch state of one timetable entry as loaded, loading or failed, and each state
 * carries the PriceFetchToken of its fetch. The loaded state holds one price group per class:
 * comfort, standard, an optional standard plus, and compartment. Its queries run the same check on
 * each group and join the results with OR, except hasNoPrices, which needs every group to be
 * empty. A null standard plus counts as false in the OR checks and as empty in hasNoPrices.
 */
package se.sj.android.purchase2.ui

import se.sj.android.purchase2.PriceFetchToken

sealed class TimetablePrices {

    data class Success(
        override val token: PriceFetchToken,
        val comfort: TimetableFlexibilityPrices,
        val standard: TimetableFlexibilityPrices,
        val standardPlus: TimetableFlexibilityPrices?,
        val compartment: TimetableCompartmentsPrices,
    ) : TimetablePrices() {

        /**
         * Classes are checked in a fixed order (comfort, standard plus, standard, compartment),
         * and the first non-null selection is returned. If comfort and standard both hold a
         * selection, comfort's is returned. The result is null only when no class has one.
         */
        fun getSelected(): TimetablePrice.Available? {
            return comfort.selected
                ?: standardPlus?.selected
                ?: standard.selected
                ?: compartment.getSelected()
        }

        /**
         * Only the three flexibility classes are checked here. A fast-track compartment price does
         * not make this true.
         */
        val isFastTrack: Boolean
            get() {
                return standard.isFastTrack()
                    || (standardPlus != null && standardPlus.isFastTrack())
                    || comfort.isFastTrack()
            }

        /**
         * As with isFastTrack, compartment prices are not checked for points.
         */
        fun hasPointPrice(): Boolean {
            return standard.hasPointsPrice()
                || (standardPlus != null && standardPlus.hasPointsPrice())
                || comfort.hasPointsPrice()
        }

        /**
         * Compartment must be exactly TimetableCompartmentsPrices.NotAvailable, so any other
         * compartment state makes this false even when every flexibility class is empty.
         */
        fun hasNoPrices(): Boolean {
            return comfort.hasNoPrices()
                && (standardPlus == null || standardPlus.hasNoPrices())
                && standard.hasNoPrices()
                && compartment == TimetableCompartmentsPrices.NotAvailable
        }

        /**
         * True if at least one flexibility in standard, standard plus or comfort has a money price.
         */
        fun doesAtLeastOneClassHaveMoneyPrice(): Boolean {
            return standard.doesAtLeastOneFlexibilityHaveMoneyPrice()
                || (standardPlus?.doesAtLeastOneFlexibilityHaveMoneyPrice() ?: false)
                || comfort.doesAtLeastOneFlexibilityHaveMoneyPrice()
        }

        /**
         * Unlike the fast-track and points checks, this one and the two checks below also ask the
         * compartment prices.
         */
        fun hasFamilyDiscount(): Boolean {
            return standard.hasFamilyDiscount()
                || (standardPlus?.hasFamilyDiscount() ?: false)
                || (comfort.hasFamilyDiscount())
                || (compartment.hasFamilyDiscount())
        }

        val isLastMinute: Boolean
            get() {
                return standard.isLastMinute()
                    || (standardPlus?.isLastMinute() ?: false)
                    || (comfort.isLastMinute())
                    || (compartment.isLastMinute())
            }

        val isAffectedByCompanyContract: Boolean
            get() {
                return standard.isAffectedByCompanyContract()
                    || (standardPlus?.isAffectedByCompanyContract() ?: false)
                    || (comfort.isAffectedByCompanyContract())
                    || (compartment.isAffectedByCompanyContract())
            }

        fun hasLoyaltyCampaignEarning(): Boolean {
            return standard.hasLoyaltyCampaignEarning()
                || (standardPlus?.hasLoyaltyCampaignEarning() ?: false)
                || (comfort.hasLoyaltyCampaignEarning())
                || (compartment.hasLoyaltyCampaignEarning())
        }
    }

    data class Loading(
        override val token: PriceFetchToken,
    ) : TimetablePrices()

    data class Failed(
        override val token: PriceFetchToken,
        val error: Throwable
    ) : TimetablePrices()

    /**
     * Every state overrides this, so callers can read the token without first checking which state
     * they hold.
     */
    abstract val token: PriceFetchToken
}
