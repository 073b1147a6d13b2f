/*
 * Turns a string into one of the enum's constants, falling back to UNKNOWN.
 */
package se.sj.android.fagus.model.shared

enum class Producer {
    SJ_ONLY,
    SJ_AND_OTHER,
    OTHER_ONLY,
    MIX_OF_OTHER,
    NO_PRODUCER,
    UNKNOWN;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "sj_only" yields UNKNOWN rather than throwing.
         */
        fun of(method: String): Producer = try {
            valueOf(value = method)
        } catch (exception: IllegalArgumentException) {
            UNKNOWN
        }
    }
}
