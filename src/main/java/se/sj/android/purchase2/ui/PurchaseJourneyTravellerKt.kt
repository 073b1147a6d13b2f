/*
 * Builds the consumer category label shown for a purchase-journey traveller.
 */
@file:JvmName("PurchaseJourneyTravellerKt")

package se.sj.android.purchase2.ui

import android.content.Context

import se.sj.android.R

internal fun PurchaseJourneyTraveller.formatConsumerCategory(context: Context): String {
  // A named discount category takes precedence over the traveller's own category and age.
  if (discount?.consumerCategory?.name != null) {
    return discount.consumerCategory.name
  }
  // The local copy lets the null check below smart-cast the age to a non-null Int.
  val age = age
  // The age is shown only for categories with an age span, and also picks the plural form, so age
  // 1 and age 30 can use different wording.
  return if (age != null && consumerCategory.hasAgeSpan) {
    context.resources.getQuantityString(
        R.plurals.purchase_consumerCategoryWithAge_label,
        age,
        consumerCategory.consumerCategory.name, age
    )
  } else {
    consumerCategory.consumerCategory.name
  }
}
