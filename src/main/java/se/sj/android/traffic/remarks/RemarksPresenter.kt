package se.sj.android.traffic.remarks

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.api.objects.Remark

/**
 * The presenter saves its state under KEY_SAVED_STATE.
 */
interface RemarksPresenter : Presenter<RemarksView> {
    /**
     * The list of remarks shown to the user.
     */
    val remarks: List<Remark>

    /**
     * Triggers an immediate refresh of the remarks list.
     */
    fun refresh()

    companion object {
        /**
         * Key under which presenter related state is saved.
         */
        const val KEY_SAVED_STATE = "se.sj.android.traffic.remarks.REMARKS_PRESENTER_STATE"
    }
}
