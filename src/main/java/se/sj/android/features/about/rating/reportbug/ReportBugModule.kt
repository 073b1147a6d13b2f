/*
 * Dagger module binding the report-bug model and presenter interfaces to their implementations,
 * with no extra construction code.
 */
package se.sj.android.features.about.rating.reportbug

import dagger.Binds
import dagger.Module

@Module
abstract class ReportBugModule {

    @Binds abstract fun provideReportBugModel(model: ReportBugModelImpl): ReportBugModel
    @Binds abstract fun provideReportBugPresenter(presenter: ReportBugPresenterImpl): ReportBugPresenter
}
