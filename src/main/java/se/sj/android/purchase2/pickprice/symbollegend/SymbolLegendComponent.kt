/*
 * Dagger subcomponent scoped to the fragment that takes a SymbolLegendParameter through its
 * builder and injects SymbolLegendFragment from SymbolLegendModule; the parameter must be given
 * before build.
 */
package se.sj.android.purchase2.pickprice.symbollegend

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [
        SymbolLegendModule::class
    ]
)
@FragmentScope
interface SymbolLegendComponent {

    fun inject(fragment: SymbolLegendFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun parameter(parameter: SymbolLegendParameter): Builder

        fun build(): SymbolLegendComponent
    }
}
