package se.sj.android.ctm.wizard.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CTMSettingsModelFactory(
    private val parameter: CTMSettingsModel.Parameter? = null
) : ViewModelProvider.NewInstanceFactory() {

  /**
   * Always builds a CTMSettingsModel whatever class is requested; the cast fails at the call site
   * if the requested type does not match.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>) = CTMSettingsModel(parameter) as T
}
