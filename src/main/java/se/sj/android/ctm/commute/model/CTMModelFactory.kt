/*
 * Supplies a CTMModel built from three optional repositories to a ViewModelProvider, whatever
 * model class is requested, and passes on the stored parameter when one was given.
 */
package se.sj.android.ctm.commute.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.TrafficRepository

class CTMModelFactory(
    private val commuteRepository: CTMRepository? = null,
    private val trafficRepository: TrafficRepository? = null,
    private val informationBannerRepository: InformationBannerRepository? = null,
    private val parameter: CTMModel.Parameter? = null
) : ViewModelProvider.NewInstanceFactory() {

  /**
   * setParameter runs only for a non-null parameter; otherwise the new model gets no setParameter
   * call at all.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>) =
      CTMModel(commuteRepository, trafficRepository, informationBannerRepository)
          .apply { this@CTMModelFactory.parameter?.let(this::setParameter) } as T
}
