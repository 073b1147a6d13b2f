/*
 * Builds both values from injected data: the device ID named DeviceId, and the version name and
 * code of the product flavor.
 */
package se.sj.android.features.about.version

import com.melsanor.apputils.rxjava.util.toSingle
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import se.sj.android.core.ProductFlavor

class VersionModelImpl @Inject constructor(
    @Named("DeviceId") private val _deviceId: String,
    private val productFlavor: ProductFlavor
) : VersionModel {

    override val appVersion: Single<String>
        get() {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale; version name 1.0
            // with code 7 gives "1.0 (7)".
            val appVersion = String.format(
                Locale.ENGLISH,
                "%s (%d)",
                productFlavor.versionName,
                productFlavor.versionCode)
            return appVersion.toSingle()
        }

    override val deviceId: Single<String>
        get() = _deviceId.toSingle()
}
