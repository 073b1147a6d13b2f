/*
 * Function object that maps a DiscountConsumerAttributes to its consumerCategories list, returning
 * that list as it stands without filtering or sorting it.
 */
package se.sj.android.purchase2.discounts

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerCategory

internal object PurchaseDiscountPresenterImplOnStartClosure10 : (@ParameterName(name = "receiver") DiscountConsumerAttributes) -> ImmutableList<DiscountConsumerCategory> by {
    it.consumerCategories
}
