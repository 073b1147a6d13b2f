/*
 * Lets a ViewModelProvider build DownloadTicketViewModel instances through the supplied
 * DownloadTicketViewModel.Factory.
 */
package se.sj.android.ticket.download_ticket.download_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DownloadTicketViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: DownloadTicketViewModel.Factory,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so a different requested type fails only when used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        assistedFactory.create() as T
}
