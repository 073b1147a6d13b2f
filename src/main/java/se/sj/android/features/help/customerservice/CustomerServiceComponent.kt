/*
 * Dagger subcomponent in fragment scope that applies CustomerServiceModule's bindings and injects
 * them into CustomerServiceFragment.
 */
package se.sj.android.features.help.customerservice

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [CustomerServiceModule::class])
interface CustomerServiceComponent {
    fun inject(customerServiceFragment: CustomerServiceFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): CustomerServiceComponent
    }
}
