/*
 * Loads remarks from an observable that subclasses supply, but only while the presenter is
 * started. Each emitted list is cached in remarks and then shown on the view on the main thread.
 * onStart triggers the first load, and each refresh replaces any load still running.
 */
package se.sj.android.traffic.remarks

import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.Remark

abstract class BaseRemarksPresenter protected constructor(
    model: RemarksModel
) : BasePresenter<RemarksView, RemarksModel>(model), RemarksPresenter {
    private var disposable: Disposable? = null
    override var remarks: List<Remark> = emptyList()

    abstract protected fun createObservable(): Observable<List<Remark>>

    override fun onStart() {
        super.onStart()
        refresh()
    }

    override fun refresh() {
        // Calls made before onStart are ignored, and onStart then performs the load.
        if (!isStarted) {
            return
        }
        // Cancels the previous subscription so two loads never push lists to the view at once.
        disposable?.dispose()
        disposable = createObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer {
                remarks = it
            })
            .doFinally(Action {
                // Runs on completion, error or disposal, so the field only holds a subscription
                // that is still live.
                disposable = null
            })
            .subscribe(Consumer(view::showRemarks), Consumer { ErrorUtils.onRxError(it) })
            .disposeWith(onStopDisposer)
    }
}
