/*
 * Dagger graph for AuthenticatorFragment, scoped per fragment, with shared bindings from
 * SjComponent and the model and presenter bindings from AuthenticatorModule.
 */
package se.sj.android.account.authenticator

import android.content.Context
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
    modules = [AuthenticatorModule::class]
)
interface AuthenticatorComponent {

    fun context(): Context

    fun inject(fragment: AuthenticatorFragment)

    /**
     * Both context and sjComponent must be supplied before build(); the fragment passes the
     * Context it was attached to.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun sjComponent(sjComponent: SjComponent): Builder

        fun build(): AuthenticatorComponent
    }
}
