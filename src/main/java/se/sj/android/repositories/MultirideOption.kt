/*
 * Holds one multiride option in display-ready form. The secondary constructor builds it from a
 * stored option: it derives the id from variant, category and location, the type from the
 * category, and the name from the stored display name.
 */
package se.sj.android.repositories

import se.sj.android.persistence.model.StoredMultirideOption
import se.sj.android.persistence.model.displayName
import se.sj.android.util.Discounts

data class MultirideOption(
    val id: String,
    val type: MultirideOptionType,
    val locationId: String?,
    val name: String
) {

    constructor(option: StoredMultirideOption) : this(
        id = Discounts.optionId(option.variantOptionId, option.componentCategory, option.locationId),
        type = MultirideOptionType.from(option.componentCategory),
        locationId = option.locationId,
        name = option.displayName
    )
}
