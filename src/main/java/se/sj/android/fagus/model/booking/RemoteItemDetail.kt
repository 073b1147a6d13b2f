/*
 * Parcelable holder of three optional external labels for a booked item; any may be null.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteItemDetail(
    val externalPassengerType: String?,
    val externalProductLabel: String?,
    val externalTicketNumber: String?,
) : Parcelable
