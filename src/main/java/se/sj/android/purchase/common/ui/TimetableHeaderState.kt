/*
 * Holds the non-null origin and destination stations for a timetable header.
 */
package se.sj.android.purchase.common.ui

import se.sj.android.fagus.model.shared.Station

data class TimetableHeaderState(val origin: Station, val destination: Station)
