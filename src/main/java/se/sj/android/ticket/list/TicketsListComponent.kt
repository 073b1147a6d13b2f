/*
 * Dagger component, scoped to a fragment, that injects TicketsListFragment from SjComponent's
 * bindings plus TicketsListModule, and its builder needs sjComponent, context and fragment set
 * before build, or Dagger's build throws.
 */
package se.sj.android.ticket.list

import android.content.Context
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class], modules = [TicketsListModule::class])
interface TicketsListComponent {
    fun inject(fragment: TicketsListFragment)

    @Component.Builder
    interface Builder {
        fun build(): TicketsListComponent
        fun sjComponent(sjComponent: SjComponent): Builder
        @BindsInstance fun context(context: Context): Builder
        @BindsInstance fun fragment(fragment: TicketsListFragment): Builder
    }
}
