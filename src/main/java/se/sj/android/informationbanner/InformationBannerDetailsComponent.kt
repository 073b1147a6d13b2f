/*
 * A fragment-scoped Dagger component that injects InformationBannerDetailsFragment, using bindings
 * from SjComponent plus the parameter bound in the builder.
 */
package se.sj.android.informationbanner

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class])
interface InformationBannerDetailsComponent {

    fun inject(fragment: InformationBannerDetailsFragment)

    @Component.Builder
    interface Builder {

        // Binds the given parameter into the graph, so injected members can receive it directly.
        @BindsInstance
        fun parameter(parameter: InformationBannerDetailsParameter): Builder

        fun sjComponent(sjComponent: SjComponent): Builder

        fun build(): InformationBannerDetailsComponent
    }
}
