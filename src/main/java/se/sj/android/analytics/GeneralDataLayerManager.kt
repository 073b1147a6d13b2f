/*
 * Fills the general section of a DataLayer with the app language, the flavor's version name and
 * the device name once onRequestInit hands the layer over. It then calls notifyInitialized.
 */
package se.sj.android.analytics

import android.os.Build
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import javax.inject.Inject

import se.sj.android.api.Environment
import se.sj.android.core.ProductFlavor
import se.sj.android.fagus.common.date.Application

class GeneralDataLayerManager
@Inject constructor(
    val productFlavor: ProductFlavor,
    val environment: Environment,
) : DataLayerManager() {

  // Set only in onRequestInit; reading it before that throws UninitializedPropertyAccessException.
  private lateinit var dataLayer: DataLayer

  // Worked out on each read by comparing only language codes, ignoring case, so Swedish in any
  // region gives Swedish and every other language gives English.
  private val language: DataLayer.General.Language
    get() = if (LOCALE_SWEDEN.language.equals(Application.applicationLocale.language, ignoreCase = true)) {
      DataLayer.General.Language.Swedish
    } else {
      DataLayer.General.Language.English
    }

  // A manufacturer A and model B give "A - B".
  private val deviceName: String
    get() = Build.MANUFACTURER + " - " + Build.MODEL

  override fun onRequestInit(dataLayer: DataLayer) {
    // Stored before subscribe runs, because subscribe writes into this field.
    this.dataLayer = dataLayer
    subscribe()
  }

  private fun subscribe() {
    dataLayer.general = DataLayer.General(
        language,
        productFlavor.versionName,
        deviceName,
    )
    // Called only after general is assigned, so the section is already filled when this signal
    // goes out.
    notifyInitialized()
  }
}
