package se.sj.android.features.about.version

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onDetachDisposer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import se.sj.android.api.ErrorUtils

/**
 * Combines the app version and the device id from the model into one Version and shows it once
 * the view is attached.
 */
class VersionPresenterImpl @Inject constructor(
        model: VersionModel
) : BasePresenter<VersionView, VersionModel>(model), VersionPresenter {

    override fun onAttach() {
        Single.zip(model.appVersion, model.deviceId, BiFunction(::Version))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.showVersion(it) }, { ErrorUtils.onRxError(it) })
                .disposeWith(onDetachDisposer)
    }
}
