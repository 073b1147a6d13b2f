/*
 * Declares a fragment-scoped Dagger subcomponent that injects EditPhoneFragment through
 * EditPhoneModule. Its builder must be given an EditPhoneParameter, which is bound into the graph
 * before build().
 */
package se.sj.android.features.login.editphone

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = arrayOf(
        EditPhoneModule::class,
))
interface EditPhoneComponent {

    fun inject(fragment: EditPhoneFragment)

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun parameter(parameter: EditPhoneParameter): Builder

        fun build(): EditPhoneComponent
    }

}
