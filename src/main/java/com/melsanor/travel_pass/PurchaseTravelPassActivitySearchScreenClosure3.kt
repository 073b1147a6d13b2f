/*
 * Renders the travel-pass search destination by handing the stored search date, the activity's
 * shared state and the navigation and queue callbacks to SearchTravelPassRoute. The class keeps no
 * state of its own, and the creator supplies every callback. It reads activity.state on each
 * invocation rather than holding it, so the screen gets whatever state object the activity holds
 * at that moment, such as one whose route was set from an emitted travel pass.
 */
package com.melsanor.travel_pass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.melsanor.travel_pass.search.InitSearchTravelPassResult
import com.melsanor.travel_pass.search.SearchTravelPassRoute

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow

import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.qf.QueueFairResult

internal class PurchaseTravelPassActivitySearchScreenClosure3(
	private val searchDate: LocalDate,
	private val activity: PurchaseTravelPassActivity,
	private val onSearchJourney: () -> Unit,
	private val onFinish: () -> Unit,
	private val onPickStation: (StationType) -> Unit,
	private val onSearchResult: (
		initSearchResult: InitSearchTravelPassResult?,
		searchDate: LocalDate,
		passenger: Passenger?,
	) -> Unit,
	private val onPickCompanyAgreement: () -> Unit,
	private val onEnqueueSearch: () -> Flow<QueueFairResult>?,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
	@Composable
	override fun invoke(screen: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
		SearchTravelPassRoute(
			searchDate = searchDate,
			state = activity.state as SearchTravelPassState,
			onSearchJourney = onSearchJourney,
			onFinish = onFinish,
			onPickStation = onPickStation,
			onSearchResult = onSearchResult,
			onPickCompanyAgreement = onPickCompanyAgreement,
			onEnqueueSearch = onEnqueueSearch,
		)
	}
}
