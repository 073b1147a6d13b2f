/*
 * Dagger component for the journey list screen, scoped per fragment. It needs the app-wide
 * SjComponent and a ConnectionsJourneyListParameter before build, and it hands out a builder for
 * the bottom sheet component.
 */
package se.sj.android.connectionguide.to.journeys.mvp

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.connectionguide.to.journeys.ConnectionsJourneyListFragment
import se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetComponent
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
        dependencies = arrayOf(SjComponent::class),
        modules = arrayOf(ConnectionsJourneyListModule::class))
interface ConnectionsJourneyListComponent {

    @Component.Builder
    interface Builder {

        fun build(): ConnectionsJourneyListComponent

        fun sjComponent(sjComponent: SjComponent): Builder

        /**
         * The parameter is bound as an instance, so module providers can take it as a dependency.
         */
        @BindsInstance
        fun parameter(parameter: ConnectionsJourneyListParameter): Builder

    }

    fun bottomSheetBuilder(): ConnectionsJourneyListBottomSheetComponent.Builder

    fun inject(fragment: ConnectionsJourneyListFragment)

}
