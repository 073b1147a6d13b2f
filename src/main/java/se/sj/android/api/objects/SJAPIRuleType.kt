/*
 * Wraps a rule-type constant; family discount is an exact, case-sensitive "FAMILY" match.
 */
package se.sj.android.api.objects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize data class SJAPIRuleType(val constant: String) : Parcelable {

    val isFamilyDiscount
        get() = constant == "FAMILY"
}
