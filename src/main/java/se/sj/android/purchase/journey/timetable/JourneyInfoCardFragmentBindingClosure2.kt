/*
 * Binds an already inflated view to FragmentJourneyInfoCardConstraintBinding as a function object,
 * so it can be passed wherever a (View) -> binding function is expected.
 */
package se.sj.android.purchase.journey.timetable

import android.view.View

import se.sj.android.databinding.FragmentJourneyInfoCardConstraintBinding

internal object JourneyInfoCardFragmentBindingClosure2 : (View) -> FragmentJourneyInfoCardConstraintBinding {
    override fun invoke(view: View): FragmentJourneyInfoCardConstraintBinding =
            FragmentJourneyInfoCardConstraintBinding.bind(view)
}
