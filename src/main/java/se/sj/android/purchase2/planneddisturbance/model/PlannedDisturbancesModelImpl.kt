/*
 * Loads markdown texts for each disturbance in the injected DisturbanceParameter and records
 * unwanted popups through DisturbanceTextRepository. Every public method walks
 * parameter.disturbances and picks a repository call for each item by its type or, for info texts
 * with a discount group, by that group; each lookup is keyed by the item's category. The per-item
 * Singles are merged and collected into one list, so the results hold the same items but may
 * arrive in completion order rather than list order.
 */
package se.sj.android.purchase2.planneddisturbance.model

import io.reactivex.Single
import io.reactivex.rxkotlin.mergeAllSingles
import io.reactivex.rxkotlin.toObservable
import javax.inject.Inject
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType.ARRIVAL_DISTURBANCE
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType.DEPARTURE_DISTURBANCE
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType.INTERMEDIATE_DISTURBANCE
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType.PLANNED_DISTURBANCE
import se.sj.android.repositories.DisturbanceTextRepository

class PlannedDisturbancesModelImpl @Inject constructor(
        private val disturbanceTextRepository: DisturbanceTextRepository,
        private val parameter: DisturbanceParameter
) : PlannedDisturbancesModel {

    /**
     * An empty disturbance list yields an empty list; an error from any single lookup fails the
     * whole result.
     */
    override fun getPopupDisturbanceTexts(): Single<List<Disturbance>> =
            parameter.disturbances
                    .map { getDisturbancePopupText(it) }
                    .toObservable()
                    .mergeAllSingles()
                    .toList()

    /**
     * Runs synchronously for each disturbance; arrival and departure share one repository call,
     * while planned and intermediate share the other.
     */
    override fun markDisturbancesAsUnwanted() {
        for (disturbance in parameter.disturbances) {
            when (disturbance.type) {
                DEPARTURE_DISTURBANCE, ARRIVAL_DISTURBANCE -> disturbanceTextRepository.markTimetablePopupArrivalDepartureAsUnwanted(disturbance.category)
                PLANNED_DISTURBANCE, INTERMEDIATE_DISTURBANCE -> disturbanceTextRepository.markTimetablePopupIntermediateAsUnwanted(disturbance.category)
            }
        }
    }

    override fun getInfoDisturbanceTexts(): Single<List<Disturbance>> =
            if (parameter.discountGroup != null) {
                parameter.disturbances
                        .map { getDisturbanceDiscountText(parameter.discountGroup, it) }
                        .toObservable()
                        .mergeAllSingles()
                        .toList()
            } else {
                parameter.disturbances
                        .map { getDisturbanceInfoText(it) }
                        .toObservable()
                        .mergeAllSingles()
                        .toList()
            }

    private fun getDisturbanceInfoText(disturbance: DisturbanceInfo): Single<Disturbance> {
        val infoTextSingle = when (disturbance.type) {
            DEPARTURE_DISTURBANCE, ARRIVAL_DISTURBANCE -> disturbanceTextRepository.getTimetableInfoArrivalDeparture(disturbance.category)
            PLANNED_DISTURBANCE, INTERMEDIATE_DISTURBANCE -> disturbanceTextRepository.getTimetableInfoIntermediate(disturbance.category)
        }
        // Wraps the text with its DisturbanceInfo so each text can still be matched to its
        // disturbance after merging reorders results.
        return infoTextSingle.map { Disturbance(disturbance, it) }
    }

    private fun getDisturbancePopupText(disturbance: DisturbanceInfo): Single<Disturbance> {
        val infoTextSingle = when (disturbance.type) {
            DEPARTURE_DISTURBANCE, ARRIVAL_DISTURBANCE -> disturbanceTextRepository.getTimetablePopupArrivalDeparture(disturbance.category)
            PLANNED_DISTURBANCE, INTERMEDIATE_DISTURBANCE -> disturbanceTextRepository.getTimetablePopupIntermediate(disturbance.category)
        }
        return infoTextSingle.map { Disturbance(disturbance, it) }
    }

    /**
     * Example: a THIRTY_DAY group with category c calls getMultirideInfo30(c), and the result is
     * wrapped with the original DisturbanceInfo.
     */
    private fun getDisturbanceDiscountText(discountGroup: DiscountGroup, disturbance: DisturbanceInfo): Single<Disturbance> {
        val infoTextSingle = when (discountGroup) {
            DiscountGroup.THIRTY_DAY -> disturbanceTextRepository.getMultirideInfo30(disturbance.category)
            DiscountGroup.NINETY_DAY -> disturbanceTextRepository.getMultirideInfo90(disturbance.category)
            DiscountGroup.YEAR -> disturbanceTextRepository.getMultirideInfoYear(disturbance.category)
            DiscountGroup.OTHER -> disturbanceTextRepository.getMultirideInfoOther(disturbance.category)
        }
        return infoTextSingle.map { Disturbance(disturbance, it) }
    }
}
