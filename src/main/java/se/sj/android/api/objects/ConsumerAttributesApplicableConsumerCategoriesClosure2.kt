/*
 * Accepts any category when age can be changed; otherwise it defers to
 * ConsumerAttributes.isValidForAge with the possibly null age.
 */
package se.sj.android.api.objects

internal class ConsumerAttributesApplicableConsumerCategoriesClosure2(
    private val canChangeAge: Boolean,
    private val attributes: ConsumerAttributes,
    private val age: Int?
) : Function1<ConsumerCategory, Boolean> {
    override fun invoke(consumerCategory: ConsumerCategory): Boolean {
        return canChangeAge || attributes.isValidForAge(age, consumerCategory)
    }
}
