/*
 * Declares the report-bug model type, adding nothing to PresenterModel.
 */
package se.sj.android.features.about.rating.reportbug

import com.melsanor.apputils.common.mvp.PresenterModel

interface ReportBugModel : PresenterModel
