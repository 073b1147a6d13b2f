/*
 * Empty injectable implementation of ReportBugModel, which Dagger constructs without arguments.
 */
package se.sj.android.features.about.rating.reportbug

import javax.inject.Inject

class ReportBugModelImpl @Inject constructor() : ReportBugModel
