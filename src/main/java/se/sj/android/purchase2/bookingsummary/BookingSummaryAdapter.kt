package se.sj.android.purchase2.bookingsummary

import se.sj.android.R
import se.sj.android.purchase2.ui.TimetablePrice

/**
 * The compartment label wins over every price class, so priceClass is never read when
 * isCompartment is true.
 */
private fun TimetablePrice.Available.priceClassToReadableResourceId(isCompartment: Boolean, talkBack: Boolean = false): Int = when {
  isCompartment -> R.string.purchase_classTypeCompartment_label
  else -> when (priceClass) {
    // With talkBack the spoken voice string is used instead of the visible label.
    TimetablePrice.PriceClass.STANDARD -> if (talkBack) R.string.purchase_secondClass_voice else R.string.purchase_classTypeStandard_label
    TimetablePrice.PriceClass.STANDARD_PLUS -> if (talkBack) R.string.purchase_secondClassExtended_voice else R.string.purchase_classTypeStandardExtended_label
    TimetablePrice.PriceClass.COMFORT -> if (talkBack) R.string.purchase_firstClass_voice else R.string.purchase_classTypeComfort_label
  }
}
