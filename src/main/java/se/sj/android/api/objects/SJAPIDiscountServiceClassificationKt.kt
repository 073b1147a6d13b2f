/*
 * Tells whether a discount classification's service type is either Movingo multiride variant.
 */
@file:JvmName("SJAPIDiscountServiceClassificationKt")

package se.sj.android.api.objects

fun SJAPIDiscountServiceClassification.isMovingo(): Boolean {
    return serviceType ==
        "MULTIRIDE_MOVINGO" ||
        serviceType == "MULTIRIDE_MOVINGO_PREMIUM"
}
