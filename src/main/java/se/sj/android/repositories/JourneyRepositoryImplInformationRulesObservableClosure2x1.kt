/*
 * Wraps the received information rules in a present Optional, marking that rules were obtained
 * rather than missing.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.api.objects.SJAPIInformationRules

internal object JourneyRepositoryImplInformationRulesObservableClosure2x1 : (SJAPIInformationRules) -> Optional<SJAPIInformationRules> {
	override fun invoke(rules: SJAPIInformationRules): Optional<SJAPIInformationRules> = Optional.Present(rules)
}
