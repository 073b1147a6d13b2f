/*
 * Pairs a passenger category type with optional minimum and maximum ages, and supplies a fixed
 * sample list.
 */
package se.sj.android.fagus.model.journey_search

import se.sj.android.fagus.model.shared.PassengerCategoryType

data class PassengerCategoryOption(
    val type: PassengerCategoryType,
    val minAge: Int?,
    val maxAge: Int?,
) {
    companion object {
        private val lowestAge = 0
        private val highestAge = 120
        /**
         * It has four entries. Adult and Senior share the 120 ceiling, ChildAndYouth spans 0 to
         * 25, and Student spans 16 to 120.
         */
        val previewList =
            listOf(
                PassengerCategoryOption(PassengerCategoryType.Adult, lowestAge, highestAge),
                PassengerCategoryOption(PassengerCategoryType.ChildAndYouth, lowestAge, 25),
                PassengerCategoryOption(PassengerCategoryType.Student, 16, highestAge),
                PassengerCategoryOption(PassengerCategoryType.Senior, 18, highestAge)
            )
    }
}
