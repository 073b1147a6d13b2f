/*
 * Dagger component that injects the travel details fragment. Its builder takes a context and the
 * travel parameter as bound instances, plus the app-wide SjComponent it depends on. All three must
 * be set before build().
 */
package se.sj.android.connectionguide.to.details

import android.content.Context
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [
                              SjComponent::class
                          ])
interface ConnectionsTravelDetailsComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun parameter(parameter: ConnectionsTravelDetailsParameter): Builder

        fun sjComponent(component: SjComponent): Builder

        fun build(): ConnectionsTravelDetailsComponent
    }

    fun inject(fragment: ConnectionsTravelDetailsFragment)
}
