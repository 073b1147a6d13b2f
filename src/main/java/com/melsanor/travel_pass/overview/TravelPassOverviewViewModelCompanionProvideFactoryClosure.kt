/*
 * ViewModel factory that builds the overview view model through an assisted factory and hands it
 * the purchase overview state captured at construction.
 */
package com.melsanor.travel_pass.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melsanor.travel_pass.PurchaseTravelPassOverviewState

@Suppress("UNCHECKED_CAST")
class TravelPassOverviewViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: TravelPassOverviewViewModel.Factory,
    private val state: PurchaseTravelPassOverviewState,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted; every request gets the view model from assistedFactory, cast
     * to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(state) as T
}
