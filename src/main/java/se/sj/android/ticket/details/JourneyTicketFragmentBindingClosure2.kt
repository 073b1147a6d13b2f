/*
 * Function object that binds an already inflated view to FragmentJourneyTicketBinding.
 */
package se.sj.android.ticket.details

import android.view.View
import se.sj.android.databinding.FragmentJourneyTicketBinding

internal object JourneyTicketFragmentBindingClosure2 : (View) -> FragmentJourneyTicketBinding {
    override fun invoke(view: View): FragmentJourneyTicketBinding = FragmentJourneyTicketBinding.bind(view)
}
