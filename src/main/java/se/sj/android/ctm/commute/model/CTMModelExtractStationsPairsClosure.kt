/*
 * Change test for two optional wrappers: true whenever previous and current differ by equals.
 */
package se.sj.android.ctm.commute.model

import se.sj.android.ctm.commute.data.CTMDataWrapper

internal object CTMModelExtractStationsPairsClosure : (CTMDataWrapper?, CTMDataWrapper?) -> Boolean {
  override fun invoke(previous: CTMDataWrapper?, current: CTMDataWrapper?) = previous != current
}
