/*
 * Fragment-scoped Dagger component that builds PdfTicketModule's bindings on top of SjComponent
 * and injects them into PdfTicketFragment.
 */
package se.sj.android.ticket.pdf

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Component

import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
        modules = [PdfTicketModule::class],
        dependencies = [SjComponent::class]
)
interface PdfTicketComponent {
    fun inject(fragment: PdfTicketFragment)
}
