/*
 * Pairs an API component with its chosen variant; isWifiOnboard compares the variant's optionId
 * with one fixed id.
 */
package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIComponent
import se.sj.android.api.objects.SJAPIVariant

data class SimpleOption(val component: SJAPIComponent, val variant: SJAPIVariant) {
    val isWifiOnboard: Boolean
        get() = variant.optionId == "330:1"
}
