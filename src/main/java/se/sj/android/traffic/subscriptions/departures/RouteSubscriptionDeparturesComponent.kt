/*
 * Declares the fragment-scoped Dagger graph for the departures screen, built on SjComponent and
 * its module, which injects RouteSubscriptionDeparturesFragment.
 */
package se.sj.android.traffic.subscriptions.departures

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@Component(
    dependencies = [SjComponent::class],
    modules = [RouteSubscriptionDeparturesModule::class]
)
@FragmentScope
interface RouteSubscriptionDeparturesComponent {
    @Component.Builder
    interface Builder {
        fun sjComponent(sjComponent: SjComponent): Builder

        /**
         * Binds the given parameter into the graph so providers can take it directly.
         */
        @BindsInstance
        fun parameter(parameter: RouteSubscriptionDeparturesParameter): Builder

        fun build(): RouteSubscriptionDeparturesComponent
    }

    fun inject(fragment: RouteSubscriptionDeparturesFragment)
}
