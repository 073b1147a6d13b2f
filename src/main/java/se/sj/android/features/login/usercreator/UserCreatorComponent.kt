/*
 * Dagger subcomponent, scoped per fragment, that injects UserCreatorFragment from the module's
 * bindings; its builder requires a UserCreatorParameter, which then becomes injectable.
 */
package se.sj.android.features.login.usercreator

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [
  UserCreatorModule::class
])
interface UserCreatorComponent {

  fun inject(fragment: UserCreatorFragment)

  @Subcomponent.Builder
  interface Builder {
    fun build(): UserCreatorComponent
    @BindsInstance fun parameter(parameter: UserCreatorParameter): Builder
  }

}
