package se.sj.android.purchase2.ui

/**
 * Links one compartment type to its prices for each flexibility level.
 */
data class TimetableCompartmentPrices(
  val compartmentType: String,
  val flexibility: TimetableFlexibilityPrices
)
