/*
 * Adapts the assisted view-model factory to ViewModelProvider.Factory so the provider can build
 * the view model.
 */
package se.sj.android.download_travel_pass.download_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class DownloadTravelPassViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: DownloadTravelPassViewModel.Factory,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and returns the model from the assisted factory cast to T; the cast is
     * unchecked because T is erased at runtime.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = assistedFactory.create() as T
}
