/*
 * Supplies the app version and the device ID, each as a single-value RxJava stream.
 */
package se.sj.android.features.about.version

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single

interface VersionModel : PresenterModel {
    val appVersion: Single<String>
    val deviceId: Single<String>
}
