/*
 * Declares per-category storage for two timetable popup kinds, each read back as a Single of an
 * optional LocalDate and paired with a mark-as-unwanted call, plus one mutable flag.
 */
package se.sj.android.preferences

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Single
import org.threeten.bp.LocalDate

interface DisturbanceTextPreferences {
  fun getTimetablePopupArrivalDepartureExpiration(category: String): Single<Optional<LocalDate>>
  fun markTimetablePopupArrivalDepartureAsUnwanted(category: String)
  fun getTimetablePopupIntermediateExpiration(category: String): Single<Optional<LocalDate>>
  fun markTimetablePopupIntermediateAsUnwanted(category: String)
  var isFirebaseTextsDisabled: Boolean
}
