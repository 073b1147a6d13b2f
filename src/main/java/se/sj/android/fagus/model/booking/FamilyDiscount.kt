/*
 * Pairs a family discount name with its amount as a parcelable value.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FamilyDiscount(val name: String, val amount: Double) : Parcelable
