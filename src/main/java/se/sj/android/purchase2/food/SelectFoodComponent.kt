/*
 * Fragment-scoped Dagger subcomponent that injects SelectFoodFragment from SelectFoodModule; its
 * builder must receive the SelectFoodParameter before build.
 */
package se.sj.android.purchase2.food

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(
    modules = [
        SelectFoodModule::class
    ]
)
interface SelectFoodComponent {

    fun inject(fragment: SelectFoodFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun parameter(parameter: SelectFoodParameter): Builder
        fun build(): SelectFoodComponent
    }
}
