/*
 * Bundles stations with an optional location into one immutable value.
 */
package se.sj.android.repositories

import android.location.Location

import se.sj.android.api.Stations

data class CalculationInput(val stations: Stations, val location: Location?)
