/*
 * Fragment-scoped Dagger component that injects MovingoTicketFragment from SjComponent and
 * MovingoTicketModule.
 */
package se.sj.android.movingo.tickets

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class], modules = [MovingoTicketModule::class])
interface MovingoTicketComponent {

    fun inject(movingoTicketFragment: MovingoTicketFragment)
}
