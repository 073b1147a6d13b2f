/*
 * A parcelable bundle of a compartment, its display name and its markdown details, passed from
 * intent extras into fragment arguments.
 */
package se.sj.android.purchase.journey.timetable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.api.objects.SJAPICompartment

@Parcelize
data class CompartmentInformationParameter(
    val compartment: SJAPICompartment,
    val name: String,
    val details: String
) : Parcelable
