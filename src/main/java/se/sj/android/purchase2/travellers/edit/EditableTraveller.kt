/*
 * Holds the editable state of one traveller as an immutable value: identity and name, a chosen
 * consumer category with its alternatives, an optional age, a photo, a loyalty card number with
 * candidate numbers and a prefix, a discount with its alternatives, and flags that allow or block
 * each kind of change.
 */
package se.sj.android.purchase2.travellers.edit

import android.net.Uri
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import se.sj.android.api.objects.ConsumerCategory
import se.sj.android.api.objects.Name
import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.UsableDiscount

/**
 * Being a data class, it compares by value and gets copy(), so an edit means building a new
 * instance rather than mutating fields.
 */
data class EditableTraveller(
    val id: String,
    val name: Name,

    val consumerCategory: ConsumerCategory,
    val consumerCategoryInfo: ConsumerCategoryInfo?,
    val possibleConsumerCategories: ImmutableList<ConsumerCategory>,

    val showAge: Boolean,
    val age: Int?,

    val photoUri: Uri?,

    val loyaltyCardNumber: String?,
    val possibleLoyaltyCardNumbers: ImmutableSet<String>?,
    val loyaltyCardPrefix: String,

    val discount: UsableDiscount?,

    val canChangeDiscount: Boolean,
    val canChangeName: Boolean,
    val canChangeAge: Boolean,
    @Suppress("BooleanPropertyNaming") val canRemove: Boolean,
    @Suppress("BooleanPropertyNaming") val canSave: Boolean,
    @Suppress("BooleanPropertyNaming") val saveEnabled: Boolean,
    @Suppress("BooleanPropertyNaming") val canChangeConsumerCategory: Boolean,

    val possibleDiscounts: List<UsableDiscount>,
    val discountConsumerCategoryIsCommuteCategory: Boolean?,
    val discountConsumerCategory: SimpleKeyValue?
)
