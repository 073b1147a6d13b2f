/*
 * Dagger subcomponent that gives each bottom sheet instance its own scoped graph. It is built from
 * the fragment and journey id passed to its builder, then injects that fragment's fields.
 */
package se.sj.android.connectionguide.to.journeys.bottomsheet

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [ConnectionsJourneyListBottomSheetModule::class])
@ConnectionsBottomSheetScope
interface ConnectionsJourneyListBottomSheetComponent {

    fun inject(connectionsJourneyListBottomSheetFragment: ConnectionsJourneyListBottomSheetFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun connectionsJourneyListBottomSheetFragment(connectionsJourneyListBottomSheetFragment: ConnectionsJourneyListBottomSheetFragment): Builder

        @BindsInstance
        fun journeyId(journeyId: String): Builder

        // Both bound instances must be supplied before build, since Dagger rejects a builder with
        // a missing instance.
        fun build(): ConnectionsJourneyListBottomSheetComponent
    }
}
