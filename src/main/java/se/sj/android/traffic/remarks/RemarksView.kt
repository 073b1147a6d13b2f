/*
 * Display contract for a list of remarks, delivered through showRemarks.
 */
package se.sj.android.traffic.remarks

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.api.objects.Remark

interface RemarksView : PresenterView {
    fun showRemarks(remarks: List<Remark>)
}
