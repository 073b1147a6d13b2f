/*
 * Kinds of add-on, where any unknown name maps to OTHER.
 */
package se.sj.android.fagus.model.shared

enum class AddonType {
    MEAL,
    LUNCH,
    BREAKFAST,
    OTHER;

    companion object {
        /**
         * valueOf is case-sensitive, so "meal" also yields OTHER instead of throwing.
         */
        fun safeValueOf(value: String): AddonType {
            return try {
                valueOf(value)
            } catch (e: Exception) {
                OTHER
            }
        }
    }
}
