/*
 * Converts station identifiers between the old stationId:countryId form and the nine-digit UIC
 * form, and recognizes the nine-digit form.
 */
package se.sj.android.util

import android.text.TextUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * <pre>
 * New uic format = 9 digits
 * Old uic format = %05d:%03d (stationId:countryId)
 * </pre>
 */
@Singleton
class SJTransitionStationTranslatorImpl @Inject constructor() : SJTransitionStationTranslator {

    override fun translateOldStationToNew(stationId: String): String? {
        val stationIdSplits = stationId.split(":")
        return if (stationIdSplits.size == 2) {
            // The first character of the country part is dropped before parsing, so "01234:074"
            // gives country 74 and station 1234, formatted as "740001234". Input without exactly
            // one colon, or with a non-numeric part, yields null.
            stationIdSplits[1].substring(1).toIntOrNull()?.let { countryPart ->
                stationIdSplits[0].toIntOrNull()?.let { stationIdPart ->
                    "%02d%07d".format(countryPart, stationIdPart)
                }
            }
        } else null
    }

    override fun translateNewStationToOld(uicCode: String): String? {
        // The first two characters are the country and the rest is the station, so "740001234"
        // becomes "01234:074".
        return uicCode.take(2).toIntOrNull()?.let { countryPart ->
            uicCode.substring(2).toIntOrNull()?.let { stationIdPart ->
                "%05d:%03d".format(stationIdPart, countryPart)
            }
        }
    }

    override fun isUicCode(id: String): Boolean {
        return TextUtils.isDigitsOnly(id) && id.length == 9
    }
}
