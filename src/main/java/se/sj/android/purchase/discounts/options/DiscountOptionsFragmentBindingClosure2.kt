/*
 * Converts a view into its discount-options binding by delegating to the binding's bind function.
 */
package se.sj.android.purchase.discounts.options

import android.view.View

import se.sj.android.databinding.FragmentDiscountOptionsBinding

internal object DiscountOptionsFragmentBindingClosure2 : (View) -> FragmentDiscountOptionsBinding by FragmentDiscountOptionsBinding::bind
