/*
 * Holds, for one service, the compartment type and the list of gender types on offer for a shared
 * compartment, and it can be passed between Android components as a Parcelable.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SharedCompartmentAvailability(
    val serviceIdentifier: String,
    val compartmentType: CompartmentType,
    val genderTypes: List<GenderType>,
) : Parcelable {
    companion object {
        /**
         * Returns a sample instance with an empty service identifier; by default it is a Sleeper
         * with Men, Ladies and Mixed entries, each flagged false, and callers can override either
         * value.
         */
        fun preview(
            compartmentType: CompartmentType = CompartmentType.Sleeper,
            genderTypes: List<GenderType> = listOf(
                GenderType(GenderCode.Men, false),
                GenderType(GenderCode.Ladies, false),
                GenderType(GenderCode.Mixed, false),
            ),
        ): se.sj.android.fagus.model.journey_search.SharedCompartmentAvailability {
            return se.sj.android.fagus.model.journey_search.SharedCompartmentAvailability(
                serviceIdentifier = "",
                compartmentType = compartmentType,
                genderTypes = genderTypes,
            )
        }
    }
}
