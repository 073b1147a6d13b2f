/*
 * Exposes the generated binding's bind function as a function object that turns an inflated view
 * into its binding.
 */
package se.sj.android.purchase.journey.main

import android.view.View

import se.sj.android.databinding.FragmentFindMatchingRepeatJourneysBinding

internal object FindMatchingRepeatJourneysFragmentBindingClosure2 : (View) -> FragmentFindMatchingRepeatJourneysBinding by FragmentFindMatchingRepeatJourneysBinding::bind
