/*
 * Maps a passenger category key to a fixed set of known categories, each of which supplies a
 * localized label from resources. An unrecognized key becomes Unknown, which keeps the name that
 * came with the key.
 */
package se.sj.android.movingo.tickets

import android.content.Context
import se.sj.android.R
import se.sj.android.models.SimpleKeyValue

sealed class ConsumerCategory {
    abstract fun getName(context: Context): CharSequence

    object Adult : ConsumerCategory() {
        override fun getName(context: Context) = context.getText(R.string.general_adult_label)
    }

    object Senior : ConsumerCategory() {
        override fun getName(context: Context) = context.getText(R.string.general_senior_label)
    }

    object Student : ConsumerCategory() {
        override fun getName(context: Context) = context.getText(R.string.general_student_label)
    }

    object Youth : ConsumerCategory() {
        override fun getName(context: Context) = context.getText(R.string.general_youth_label)
    }

    /**
     * Returns the stored name and ignores the context, so this label is never localized.
     */
    class Unknown(private val name: CharSequence) : ConsumerCategory() {
        override fun getName(context: Context) = name
    }

    companion object {
        fun fromConsumerCategory(consumerCategory: SimpleKeyValue): ConsumerCategory {
            // Matching is exact and case-sensitive, and several keys share one category; for
            // example "BA" maps to Youth, while "ba" maps to Unknown.
            return when (consumerCategory.id) {
                "VU" -> Adult
                "B6", "BA", "U1", "UN" -> Youth
                "PE", "PS" -> Senior
                "ST" -> Student
                else -> Unknown(consumerCategory.name)
            }
        }
    }
}
