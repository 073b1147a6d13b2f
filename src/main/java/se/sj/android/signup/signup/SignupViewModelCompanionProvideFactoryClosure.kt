/*
 * Lets the ViewModel framework build a SignupViewModel through the assisted factory, handing over
 * the captured campaign code.
 */
package se.sj.android.signup.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SignupViewModelCompanionProvideFactoryClosure internal constructor(
    private val assistedFactory: SignupViewModel.Factory,
    private val campaignCode: String?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so every requested type receives this SignupViewModel.
        val model = assistedFactory.create(campaignCode)
        return model as T
    }
}
