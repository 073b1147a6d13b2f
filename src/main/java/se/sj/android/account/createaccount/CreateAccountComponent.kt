/*
 * Dagger component, scoped to a fragment and depending on SjComponent, that injects
 * CreateAccountFragment; its builder needs a Context and an SjComponent before build().
 */
package se.sj.android.account.createaccount

import android.content.Context
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class])
interface CreateAccountComponent {

    fun inject(fragment: CreateAccountFragment)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): Builder

        fun sjComponent(component: SjComponent): Builder

        fun build(): CreateAccountComponent
    }
}
