/*
 * Keeps all commute settings as one JSON list in a single Preferences string, encoded and decoded
 * through a Moshi adapter. Every read decodes the string again, and every write rewrites the whole
 * list. Setting replaces any entry with the same key, and removal drops one matching entry. The
 * observable methods map the preference's observable string into the full list or into a single
 * entry looked up by key.
 */
package se.sj.android.ctm.persistence

import com.melsanor.apputils.common.BonAppUtilsErrorReporting
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Companion.toOptional
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import java.io.IOException
import javax.inject.Inject
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.preferences.Preferences
import se.sj.android.util.CommonErrorUtils
import timber.log.Timber

class CommutePersistenceImpl @Inject constructor(
    private val preferences: Preferences,
    moshi: Moshi
) : CommutePersistence {

    /**
     * The parameterized type is needed because Java erases the List element type at runtime, and
     * Moshi needs it to build CTMData items.
     */
    private val adapter: JsonAdapter<List<CTMData>> =
        moshi.adapter<List<CTMData>>(
            Types.newParameterizedType(
                List::class.java,
                CTMData::class.java
            )
        )

    private fun getCommuterSettings(preferences: Preferences): List<CTMData> =
        toCommuteSettings(preferences.niiCommuteSettings)

    private fun setCommuterSettings(preferences: Preferences, value: List<CTMData>) {
        preferences.niiCommuteSettings = adapter.toJson(value)
    }

    /**
     * A null string, JSON null or any parse failure all give an empty list. Only an IOException is
     * logged and reported; other exceptions are dropped without a trace.
     */
    private fun toCommuteSettings(commuteSettings: String?): List<CTMData> =
        try {
            commuteSettings?.let {
                adapter.fromJson(it)
            }
        } catch (e: IOException) {
            Timber.e(e)
            BonAppUtilsErrorReporting.reportCaughtThrowable(e)
            null
        } catch (e: Exception) {
            // Unreadable stored data is treated as an empty list
            null
        } ?: emptyList<CTMData>()

    override fun getCommuteDataObservable(): Observable<List<CTMData>> {
        return preferences.niiCommuteSettingsObservable.map { commuteSettingsString: Optional<String> ->
            toCommuteSettings(commuteSettingsString.value)
        }
    }

    override fun getCommuteData(): List<CTMData> =
        getCommuterSettings(preferences)

    override fun setCommuteSetting(ctmData: CTMData) {
        // A setting without a key could never be found or replaced by key, so it is rejected and
        // nothing is stored.
        if (ctmData.key == null) {
            CommonErrorUtils.throwIfDebug(IllegalArgumentException("Missing Ticket number"))
            return
        }
        // Dropping entries with the same key before appending replaces an existing setting, and
        // the updated one moves to the end of the list.
        val newSettings = getCommuterSettings(preferences)
            .filterNot { it.key == ctmData.key } + ctmData
        setCommuterSettings(preferences, newSettings)
    }

    override fun getCommuteSetting(key: String): CTMData? {
        return getCommuterSettings(preferences).find { it.key == key }
    }

    override fun removeCommuteSetting(key: String) {
        val removeCtmData = getCommuteSetting(key)
        if (removeCtmData != null) {
            // List minus an element removes only its first equal occurrence, so this relies on
            // CTMData equality and re-reads the stored list.
            val newSettings = getCommuterSettings(preferences) - removeCtmData
            setCommuterSettings(preferences, newSettings)
        }
    }

    override fun observeCommuteSetting(key: String): Observable<Optional<CTMData>> {
        // When no entry has the key, this emits an empty Optional, so observers also see the
        // setting being removed.
        return getCommuteDataObservable().map { commuteSettings: List<CTMData> ->
            commuteSettings.find { it.key == key }.toOptional()
        }
    }
}
