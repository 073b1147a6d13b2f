/*
 * Declares the presenter contract for a departures screen: selected stations and date, the
 * available locations, and actions to search, retry and select a departure.
 */
package se.sj.android.movingo.departures

import com.melsanor.apputils.common.mvp.Presenter

import org.threeten.bp.LocalDate

import se.sj.android.api.objects.RequiredBasicObject

interface MovingoDeparturesPresenter : Presenter<MovingoDeparturesView> {
	var selectedFromStation: RequiredBasicObject
	var selectedToStation: RequiredBasicObject
	var selectedDate: LocalDate
	val availableLocations: Set<String>

	fun searchDepartures()
	fun retry()
	fun selectDeparture(transportId: String?, departureDate: LocalDate?)
}
