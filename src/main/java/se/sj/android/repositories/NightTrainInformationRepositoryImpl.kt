/*
 * Loads night-train compartment texts from the realtime database and maps them into
 * CompartmentInformation in the picked language. The fetch runs on the injected executor. Errors
 * become an empty optional, and a missing node becomes an empty list, so subscribers get a list
 * rather than an error.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.LocaleHelper
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import se.sj.android.executor.ThreadExecutor
import se.sj.android.persistence.realtime.RealtimeDatabaseManager
import se.sj.android.persistence.realtime.nodes.NightTrainInfo
import se.sj.android.persistence.realtime.nodes.NightTrainInfoNode
import se.sj.android.persistence.realtime.nodes.NightTrainInformations
import se.sj.android.purchase2.compartment.CompartmentInformation
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NightTrainInformationRepositoryImpl @Inject constructor(
    private val realtimeDatabaseManager: RealtimeDatabaseManager,
    private val localeHelper: LocaleHelper,
    private val threadExecutor: ThreadExecutor
) : NightTrainInformationRepository {

    override fun getCompartmentInformations() = fetchNightTrainInformations()
        .map(::extractInfos)

    private fun fetchNightTrainInformations(): Single<Optional<NightTrainInformations>> =
        realtimeDatabaseManager.getNightTrainInformations()
            .subscribeOn(Schedulers.from(threadExecutor))
            .onErrorResumeNext { Single.just(Optional.empty()) }

    private fun extractInfos(nightTrainInfos: Optional<NightTrainInformations>): List<CompartmentInformation> {
        // Each nullable step (v1, nightTrainCompartments, values) returns an empty list early, and
        // the map keys are dropped.
        val infoNodes: Collection<NightTrainInfoNode> = nightTrainInfos
            .value
            ?.v1
            ?.nightTrainCompartments
            ?.values
            ?: return emptyList<CompartmentInformation>()
        return infoNodes.map { it.toCompartmentBanner() }
    }

    private fun NightTrainInfoNode.toCompartmentBanner(): CompartmentInformation {
        // Only the language "sv" selects Swedish; any other, such as "de", falls back to English.
        val info: NightTrainInfo = if (localeHelper.pickedLocale.language == "sv") {
            sv
        } else {
            en
        }
        return CompartmentInformation(
            identifier,
            info.shortDescription,
            info.longDescription,
            info.name
        )
    }
}
