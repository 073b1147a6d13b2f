/*
 * Function object that binds an inflated rebook fragment view to its FragmentRebookTicketBinding.
 */
package se.sj.android.ticket.modify.rebook

import android.view.View
import se.sj.android.databinding.FragmentRebookTicketBinding

internal object RebookTicketFragmentBindingClosure2 : (View) -> FragmentRebookTicketBinding {
    override fun invoke(view: View): FragmentRebookTicketBinding = FragmentRebookTicketBinding.bind(view)
}
