/*
 * Activity-scoped Dagger component that depends on SjComponent and binds the intent's TicketsKey
 * as an instance for JourneyTicketsModule. The activity must set both builder values before build,
 * then call inject.
 */
package se.sj.android.ticket.details

import com.melsanor.apputils.common.dagger.ActivityScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent
import se.sj.android.ticket.TicketsKey

@ActivityScope
@Component(
    dependencies = [SjComponent::class],
    modules = [JourneyTicketsModule::class]
)
interface JourneyTicketsComponent {

    fun inject(activity: JourneyTicketsActivity)

    @Component.Builder
    interface Builder {

        fun build(): JourneyTicketsComponent

        fun sjComponent(sjComponent: SjComponent): Builder

        @BindsInstance
        fun ticketsKey(ticketsKey: TicketsKey): Builder
    }
}
