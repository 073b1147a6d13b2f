/*
 * Reusable function object turning a fragment view into its FragmentTicketsBinding through bind.
 */
package se.sj.android.ticket.list

import android.view.View
import se.sj.android.databinding.FragmentTicketsBinding

internal object TicketsListFragmentBindingClosure2 : (View) -> FragmentTicketsBinding by FragmentTicketsBinding::bind
