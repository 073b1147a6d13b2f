/*
 * Immutable value that holds one traveller's discount consumer category and name, together with a
 * photo URI and a company contract that may each be null.
 */
package se.sj.android.purchase2.discounts

import android.net.Uri

import se.sj.android.api.objects.DiscountConsumerCategory
import se.sj.android.api.objects.Name
import se.sj.android.purchase.journey.main.QualifiedCompanyContract

/**
 * As a data class it gets value-based equals, hashCode and copy, so two travellers with equal
 * fields compare as equal.
 */
data class PurchaseDiscountTraveller(val consumerCategory: DiscountConsumerCategory,
                                     val name: Name,
                                     val photoUri: Uri?,
                                     val companyContract: QualifiedCompanyContract?)
