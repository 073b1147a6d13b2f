/*
 * Holds a scheduled track and an optional changed track. The create factory normalises raw api
 * values, handling empty strings, equal values and "x" markers, so the constructor's require
 * checks hold.
 */
package se.sj.android.journey.models

data class SimpleTrack(val scheduled: String?, val updated: String?) {

    init {
        require(scheduled == null || scheduled.isNotEmpty())
        require(updated == null || updated.isNotEmpty())
        require(scheduled == null || scheduled != updated)
        require("x" != scheduled || updated == null)
    }

    val isMarked: Boolean
        get() = updated != null

    val actual: String?
        get() = updated ?: scheduled

    companion object {
        @JvmField
        val NOT_AVAILABLE = SimpleTrack(null, null)
        @JvmStatic
        fun create(scheduled: String?, updated: String?): SimpleTrack {
            // "x" (in any case) marks a track that should not be treated as a changed track
            return when {
                scheduled.isNullOrEmpty() -> NOT_AVAILABLE
                // Equal values mean nothing changed, e.g. create("4", "4") gives SimpleTrack("4",
                // null).
                updated.isNullOrEmpty() || scheduled == updated -> SimpleTrack(scheduled, null)
                // Keeps the marker as the only track, e.g. create("5", "X") recurses to
                // create("X", null) and gives SimpleTrack("X", null).
                updated.equals("x", ignoreCase = true) -> create(updated, null)
                // A scheduled "x" promotes the updated value, e.g. create("x", "7") gives
                // SimpleTrack("7", null).
                scheduled.equals("x", ignoreCase = true) -> SimpleTrack(updated, null)
                else -> SimpleTrack(scheduled, updated)
            }
        }
    }

}
