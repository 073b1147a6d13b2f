/*
 * Builds a display name for a consumer category, wrapping the raw name in a localized label for
 * three specific ids.
 */
package se.sj.android.presentation

import android.content.Context
import se.sj.android.R
import se.sj.android.api.objects.ConsumerCategory

fun ConsumerCategory.formattedName(context: Context): String {
    var name = consumerCategory.name
    // Any other id leaves the raw name unchanged.
    when (consumerCategory.id) {
        "SU" -> name = context.getString(R.string.purchase_consumerCategoryStudent_label, name)
        "BO" -> name = context.getString(R.string.purchase_consumerCategoryYouth_label, name)
        "PS" -> name = context.getString(R.string.purchase_consumerCategorySenior_label, name)
    }
    return name
}
