package se.sj.android.features.login.confirmphone

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Fragment-scoped graph for the confirm-phone screen. The builder binds the parameter as an
 * instance, so parameter must be called before build and inject.
 */
@FragmentScope
@Subcomponent(modules = [ConfirmPhoneModule::class])
interface ConfirmPhoneComponent {
    fun inject(fragment: ConfirmPhoneFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ConfirmPhoneComponent
        @BindsInstance
        fun parameter(parameter: ConfirmPhoneParameter): Builder
    }
}
