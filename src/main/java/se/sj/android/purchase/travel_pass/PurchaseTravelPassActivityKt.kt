/*
 * Casts the Context to PurchaseTravelPassActivity and fetches its Hilt view-model factory entry
 * point; any other context throws ClassCastException.
 */
package se.sj.android.purchase.travel_pass

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

val Context.viewModelFactoryProvider: PurchaseTravelPassActivity.ViewModelFactoryProvider
    get() = EntryPointAccessors.fromActivity<PurchaseTravelPassActivity.ViewModelFactoryProvider>(this as PurchaseTravelPassActivity)
