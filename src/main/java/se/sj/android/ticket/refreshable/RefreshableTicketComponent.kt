/*
 * Dagger component scoped to the fragment that injects RefreshableTicketFragment, using
 * SjComponent's bindings plus RefreshableTicketModule.
 */
package se.sj.android.ticket.refreshable

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
    modules = [RefreshableTicketModule::class]
)
internal interface RefreshableTicketComponent {
  fun inject(fragment: RefreshableTicketFragment)
}
