/*
 * Dagger component at fragment scope that injects the details fragment. It uses SjComponent's
 * bindings plus the parameter bound as an instance, and both must be set on the builder before
 * build.
 */
package se.sj.android.purchase2.informationbanner

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class])
internal interface InformationBannerDetailsComponent {

  fun inject(fragment: InformationBannerDetailsFragment)

  @Component.Builder
  interface Builder {
    fun build(): InformationBannerDetailsComponent

    fun sjComponent(sjComponent: SjComponent): Builder

    @BindsInstance
    fun parameter(parameter: InformationBannerDetailsParameter): Builder
  }
}
