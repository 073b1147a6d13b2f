/*
 * Stores disturbance-text settings in shared preferences: a boolean flag, plus dates per key and
 * category, serialized to JSON with Moshi. Marking a popup unwanted writes the current date in the
 * zone from DateUtils. The expiration getters read that date back lazily inside a Single and
 * return Empty when nothing was stored.
 */
package se.sj.android.persistence.preferences

import android.content.SharedPreferences
import com.melsanor.apputils.common.util.Optional
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import se.sj.android.preferences.DisturbanceTextPreferences
import se.sj.android.util.DateUtils

@Singleton
class DisturbanceTextPreferencesImpl @Inject constructor(
    private val defaultSharedPreferences: SharedPreferences,
    private val moshi: Moshi
) : DisturbanceTextPreferences {

    /**
     * Built on first access, then reused by every write and read below.
     */
    private val adapter: JsonAdapter<LocalDate?> by lazy { moshi.adapter(LocalDate::class.java) }

    /**
     * Reads false when the key was never written; the setter saves with apply, which writes to
     * disk in the background.
     */
    override var isFirebaseTextsDisabled: Boolean
        get() = defaultSharedPreferences.getBoolean(
            PREF_FIREBASE_TEXTS_DISABLED,
            false
        )
        set(value) = defaultSharedPreferences.edit()
            .putBoolean(PREF_FIREBASE_TEXTS_DISABLED, value).apply()

    // Stores today's date under "<key>_<category>"
    fun markAsUnwanted(key: String, category: String) {
        defaultSharedPreferences.edit()
            .putString(
                key + '_' + category,
                adapter.toJson(LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().id)))
            )
            .apply()
    }

    private fun getExpiration(key: String, category: String): Optional<LocalDate> {
        // Uses the same key format as markAsUnwanted, e.g. key PREF_TIMETABLE_POPUP_INTERMEDIATE
        // with category "x" reads PREF_TIMETABLE_POPUP_INTERMEDIATE_x; a missing entry skips
        // parsing.
        val date = defaultSharedPreferences.getString(key + '_' + category, null)
            ?.let { adapter.fromJson(it) }
        // A null result from fromJson also ends up as Empty.
        return if (date != null) Optional.Present(date) else Optional.Empty
    }

    /**
     * fromCallable defers the preference read until subscription, so the subscriber's scheduler
     * decides the thread.
     */
    override fun getTimetablePopupArrivalDepartureExpiration(category: String): Single<Optional<LocalDate>> =
        Single.fromCallable { getExpiration(PREF_TIMETABLE_POPUP_ARRIVAL_DEPARTURE, category) }

    override fun getTimetablePopupIntermediateExpiration(category: String): Single<Optional<LocalDate>> =
        Single.fromCallable { getExpiration(PREF_TIMETABLE_POPUP_INTERMEDIATE, category) }

    /**
     * The two popup kinds use separate key prefixes, so marking one leaves the other's stored date
     * untouched.
     */
    override fun markTimetablePopupArrivalDepartureAsUnwanted(category: String) =
        markAsUnwanted(PREF_TIMETABLE_POPUP_ARRIVAL_DEPARTURE, category)

    override fun markTimetablePopupIntermediateAsUnwanted(category: String) =
        markAsUnwanted(PREF_TIMETABLE_POPUP_INTERMEDIATE, category)

    companion object {
        const val PREF_FIREBASE_TEXTS_DISABLED = "PREF_FIREBASE_TEXTS_DISABLED"

        const val PREF_TIMETABLE_POPUP_ARRIVAL_DEPARTURE = "PREF_TIMETABLE_POPUP_ARRIVAL_DEPARTURE"

        const val PREF_TIMETABLE_POPUP_INTERMEDIATE = "PREF_TIMETABLE_POPUP_INTERMEDIATE"
    }
}
