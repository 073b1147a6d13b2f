/*
 * Translates station identifiers between UIC codes and older station IDs, in both directions, with
 * nullable results.
 */
package se.sj.android.util

interface SJTransitionStationTranslator {

    fun translateNewStationToOld(uicCode: String): String?

    fun translateOldStationToNew(stationId: String): String?

    fun isUicCode(id: String): Boolean
}
