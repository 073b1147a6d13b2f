/*
 * Dagger subcomponent, scoped to a fragment, that injects SignInFragment with bindings from
 * SignInModule and is obtained through its Builder.
 */
package se.sj.android.features.login.signin

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [SignInModule::class])
interface SignInComponent {
    fun inject(fragment: SignInFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): SignInComponent
    }
}
