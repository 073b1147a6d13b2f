package se.sj.android.fagus.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The class, night train compartment comfort and flexibility a journey was sold in; any part the
 * service leaves out is null.
 */
@Parcelize
data class SalesCategory(
    val salesCategoryComfort: Comfort?,
    val salesCategoryFlexibility: Flexibility?,
    val salesCategoryCompartmentComfort: CompartmentComfort?,
) : Parcelable {
    companion object {
        val Second = SalesCategory(Comfort.SecondClass, Flexibility.NoFlex, null)

        fun preview() = SalesCategory(Comfort.SecondClass, Flexibility.FullFlex, null)
    }
}
