/*
 * A fragment-scoped Dagger component that draws shared bindings from SjComponent and
 * UsedTicketsModule. The builder takes the context and fragment as bound instances and needs
 * sjComponent supplied before build; inject then fills the fragment's fields.
 */
package se.sj.android.ticket.used

import android.content.Context
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
    modules = [UsedTicketsModule::class]
)
interface UsedTicketsComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): Builder

        fun sjComponent(sjComponent: SjComponent): Builder

        @BindsInstance
        fun fragment(fragment: UsedTicketsFragment): Builder

        fun build(): UsedTicketsComponent
    }

    fun inject(usedTicketsFragment: UsedTicketsFragment)
}
