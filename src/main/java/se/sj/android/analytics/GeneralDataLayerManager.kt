package se.sj.android.analytics

import javax.inject.Inject

import se.sj.android.api.Environment
import se.sj.android.core.ProductFlavor

class GeneralDataLayerManager
@Inject constructor(
    val productFlavor: ProductFlavor,
    val environment: Environment,
) : DataLayerManager() {

  private lateinit var dataLayer: DataLayer

  // Called with the shared data layer; it must be stored before subscribe() runs, because
  // subscribe() writes to it through the lateinit field.
  override fun onRequestInit(dataLayer: DataLayer) {
    this.dataLayer = dataLayer
    subscribe()
  }

  private fun subscribe() {
    dataLayer.general = DataLayer.General(
        language,
        productFlavor.versionName,
        deviceName,
    )
    // Runs only after general has been assigned, so anything reacting to initialization sees the
    // general block already set.
    notifyInitialized()
  }
}
