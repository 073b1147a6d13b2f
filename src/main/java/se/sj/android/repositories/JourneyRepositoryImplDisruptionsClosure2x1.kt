/*
 * Passes the disruption list through unchanged and ignores the Unit second argument, so combining
 * both inputs yields only the disruptions.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.SJMGDisruption

internal object JourneyRepositoryImplDisruptionsClosure2x1 : (ImmutableList<SJMGDisruption>, Unit) -> List<SJMGDisruption> {
	override fun invoke(disruptions: ImmutableList<SJMGDisruption>, unused: Unit): List<SJMGDisruption> = disruptions
}
