/*
 * Dagger graph for one departures fragment: the builder takes the search time, three named string
 * ids and the parent SjComponent, and inject fills DeparturesByTypeFragment from
 * ConnectionsInfoModule.
 */
package se.sj.android.connectionguide.from.mvp

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import org.threeten.bp.LocalDateTime
import se.sj.android.connectionguide.from.DeparturesByTypeFragment
import se.sj.android.dagger.SjComponent
import javax.inject.Named

@Component(
    modules = [ConnectionsInfoModule::class],
    dependencies = [SjComponent::class]
)
@FragmentScope
interface ConnectionsInfoComponent {

    fun inject(departuresByTypeFragment: DeparturesByTypeFragment)

    @Component.Builder
    interface Builder {

        fun build(): ConnectionsInfoComponent

        @BindsInstance
        fun dateTime(dateTime: LocalDateTime): Builder

        // The three ids are all plain Strings, so Dagger tells them apart only by these @Named
        // values, which must match the presenter's constructor parameters.
        @BindsInstance
        fun sjApiId(@Named("sjApiId") sjApiId: String): Builder

        @BindsInstance
        fun orderId(@Named("orderId") orderId: String): Builder

        @BindsInstance
        fun journeyId(@Named("journeyId") journeyId: String): Builder

        fun sjComponent(sjComponent: SjComponent): Builder
    }
}
