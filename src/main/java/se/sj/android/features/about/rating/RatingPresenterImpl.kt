/*
 * Routes each rating-screen tap straight to the matching view navigation call and holds no data of
 * its own. Its saved-state hooks keep nothing: creating state yields null, and restoring ignores
 * its input.
 */
package se.sj.android.features.about.rating

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import javax.inject.Inject

class RatingPresenterImpl @Inject constructor(
        model: RatingModel
) : BaseStatePresenter<RatingView, RatingModel, RatingPresenterImpl.State>(model), RatingPresenter {

    override fun rateAppClicked() {
        view.openRateAppInPlayStore()
    }

    override fun reportIssueClicked() {
        view.openReportIssueView()
    }

    override fun sendFeedbackClicked() {
        view.openSendFeedbackView()
    }

    override fun onRestoreState(savedState: State?) {
        // Nothing to restore
    }

    override fun onCreateState(): State? {
        return null
    }

    /**
     * Parcelable state type with no fields; Android rebuilds it from a parcel through the CREATOR
     * field.
     */
    class State : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one int, which createFromParcel reads back and discards. If fields are added,
            // the write and read sides must change together.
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
}
