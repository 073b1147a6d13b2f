/*
 * Parcelable wrapper around one nullable string of updated customer information.
 */
package se.sj.android.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class UpdatedCustomerInformation(val value: String?) : Parcelable
