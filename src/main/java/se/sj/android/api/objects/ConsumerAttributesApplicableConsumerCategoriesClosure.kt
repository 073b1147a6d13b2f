/*
 * Filters consumer categories against an optional allow-list, matching by id.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.models.SimpleKeyValue

internal class ConsumerAttributesApplicableConsumerCategoriesClosure(
        private val restrictions: ImmutableList<SimpleKeyValue>?
) : Function1<ConsumerCategory, Boolean> {
    /**
     * Returns true at the first restriction whose id equals the category's nested id. An empty
     * list rejects every category, unlike a null one.
     */
    override fun invoke(consumerCategory: ConsumerCategory): Boolean {
        // No restrictions means every category is applicable
        if (restrictions == null) {
            return true
        }
        for (restriction in restrictions) {
            if (consumerCategory.consumerCategory.id == restriction.id) {
                return true
            }
        }
        return false
    }
}
