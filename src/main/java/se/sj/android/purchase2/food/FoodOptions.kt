/*
 * Loading, success or failure state for food options; on success, a segment's option is looked up
 * by matching its id against the service group element key.
 */
package se.sj.android.purchase2.food

import se.sj.android.api.objects.ServiceGroupElementKey

sealed class FoodOptions {
    object Loading : FoodOptions()
    data class Success(
        val foodOptions: List<SegmentFoodOption>,
    ) : FoodOptions() {
        fun getSegmentOption(segmentId: String) =
            foodOptions.firstOrNull { foodOption ->
                foodOption.serviceGroupElementKey.toSegmentId() == segmentId
            }

        /**
         * Joins the three key parts with dashes: groupId 1, itemId 2, elementId 3 gives "1-2-3".
         */
        private fun ServiceGroupElementKey.toSegmentId() = "$groupId-$itemId-$elementId"
    }

    data class Failed(val error: Throwable) : FoodOptions()
}
