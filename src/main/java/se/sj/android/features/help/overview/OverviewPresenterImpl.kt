/*
 * Drives the help start screen. It loads the top questions each time it starts and each time the
 * screen is shown again, and passes them to the view. Click calls are sent straight back to the
 * view's open methods. The one exception is the station shortcut, which first checks for a current
 * order. Load subscriptions are collected in one composite that is disposed when the screen is
 * hidden, and no screen state is saved.
 */
package se.sj.android.features.help.overview

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.mvp.BaseStatePresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import se.sj.android.features.help.models.Question

import timber.log.Timber

class OverviewPresenterImpl @Inject constructor(model: OverviewModel) :
    BaseStatePresenter<OverviewView, OverviewModel, OverviewPresenterImpl.State>(model),
    OverviewPresenter {

    /**
     * Holds the load subscriptions made since the screen was last shown. It is null when there are
     * none.
     */
    private var disposableOnHide: CompositeDisposable? = null
    private var isHidden = true

    /**
     * Reloads on every start, so returning to the screen refreshes the questions.
     */
    override fun onStart() {
        update()
    }

    private fun update() {
        model.getTopQuestions()
            .map { OverviewView.ViewData(it) }
            .subscribe(
                view::showData,
                {
                    // On failure the view still receives an empty list, and the error is logged.
                    view.showData(OverviewView.ViewData(listOf()))
                    Timber.e(it, "Error...")
                }
            )
            .disposeOnHide()
    }

    override fun questionClicked(question: Question) {
        view.openQuestion(question)
    }

    override fun showMoreQuestionsClicked() {
        view.openMoreQuestions()
    }

    override fun searchClicked() {
        view.openSearch()
    }

    override fun contactClicked() {
        view.openContact()
    }

    override fun rightsAndCompensationShortcutClicked() {
        view.openRightsAndCompensationShortcut()
    }

    override suspend fun customerServiceAtStationShortcutClicked() {

        // Without an active order the shortcut cannot be opened, so an error dialog is shown instead
        model.currentOrderId()
            ?.let {
                view.openCustomerServiceAtStationShortcut(orderId = it)
            } ?: run {

            view.showCustomerServiceAtStationShortcutErrorDialog()
        }
    }

    override fun appReviewShortcutClicked() {
        view.openAppReviewShortcut()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Hidden changes that arrive while the presenter is not started are ignored, so no load is
        // started then.
        if (!isStarted) return
        isHidden = hidden
        if (hidden) {
            // A disposed CompositeDisposable disposes anything later added to it. Setting the
            // field to null lets the next load create a fresh composite.
            disposableOnHide?.dispose()
            disposableOnHide = null
        } else {
            update()
        }
    }

    /**
     * Returns the same disposable after recording it, so it can end a subscribe chain.
     */
    private fun Disposable.disposeOnHide() = also {
        disposableOnHide = it.addTo(disposableOnHide, isStarted)
    }

    // Adds the disposable to the composite when in a valid state, otherwise disposes it right away.
    private fun Disposable.addTo(
        compositeDisposable: CompositeDisposable?,
        isInValidState: Boolean
    ): CompositeDisposable? {
        // When the presenter is not started, the disposable is disposed at once and the composite
        // is left unchanged. When it is started and there is no composite yet, a new one is
        // created to hold the disposable.
        if (isInValidState) {
            val disposable = compositeDisposable ?: CompositeDisposable()
            disposable.add(this)
            return disposable
        } else {
            dispose()
            return compositeDisposable
        }
    }

    /**
     * Carries no data. writeToParcel writes a single int, and createFromParcel reads it back and
     * discards it.
     */
    class State : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<State> {
            override fun createFromParcel(source: Parcel): State {
                source.readInt()
                return State()
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<State> = Creator()
        }
    }

    /**
     * Returning null means no state is saved, and onRestoreState ignores anything it receives.
     */
    override fun onCreateState(): State? {
        return null
    }

    override fun onRestoreState(state: State?) = Unit
}
