@file:JvmName("TrainTimetableKt")

package se.sj.android.api.objects

/**
 * Applies a sensible train name from the given [producerDescription] and [productDescription].
 *
 * If the API returns null in for both params, null is returned.
 */
fun formatTrainDescription(producerDescription: String?, productDescription: String?): String? = when {
    producerDescription == null -> productDescription
    productDescription == null -> producerDescription
    // Prefixes "SJ" unless the product already names it, e.g. "SJ" and "Snabbtåg" give "SJ
    // Snabbtåg", while "SJ" and "SJ Regional" give "SJ Regional".
    producerDescription == "SJ" && !productDescription.contains("SJ") -> "$producerDescription $productDescription"
    // Otherwise the product description wins whenever both are present.
    producerDescription == productDescription -> producerDescription
    else -> productDescription
}
