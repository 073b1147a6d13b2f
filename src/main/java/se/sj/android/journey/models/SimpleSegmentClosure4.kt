/*
 * Maps an information rule to its communication constant string, as a selector.
 */
package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIInformationRule

internal object SimpleSegmentClosure4 : (SJAPIInformationRule) -> String {
    override fun invoke(rule: SJAPIInformationRule): String = rule.communicationConstant
}
