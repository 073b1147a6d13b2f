/*
 * Combines an optional origin station, an optional destination station and the consumer attributes
 * into one triple of both stations and a chosen discount consumer category.
 */
package se.sj.android.purchase2.discounts

import com.melsanor.apputils.common.util.Optional

import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerCategory
import se.sj.android.api.objects.Station

internal class PurchaseDiscountPresenterImplOnContinueClickedClosure(private val parameter: PurchaseDiscountTravellerParameter) : (@ParameterName(name = "fromStation") Optional<out Station>, @ParameterName(name = "toStation") Optional<out Station>, @ParameterName(name = "consumerAttributes") DiscountConsumerAttributes) -> Triple<Station, Station, DiscountConsumerCategory> {
    override fun invoke(fromStation: Optional<out Station>, toStation: Optional<out Station>, consumerAttributes: DiscountConsumerAttributes): Triple<Station, Station, DiscountConsumerCategory> {
        // The category id held in the parameter takes priority, and when it is null the id of the
        // attributes' default category is looked up instead.
        val category = consumerAttributes.get(parameter.discountConsumerCategoryId ?: consumerAttributes.defaultDiscountConsumerCategory.consumerCategory.id)
        // Both optionals must hold a value here, or the !! operator throws a NullPointerException.
        return Triple(fromStation.value!!, toStation.value!!, category)
    }
}
