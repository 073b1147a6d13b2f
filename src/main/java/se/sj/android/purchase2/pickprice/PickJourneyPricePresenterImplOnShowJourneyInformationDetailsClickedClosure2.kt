/*
 * Turns a pair of a journey result and optional operator travel info into optional text. The
 * journey's operator flags pick which of the travel info's four texts is returned, and missing
 * input gives Empty.
 */
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.util.Optional

import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.ticket.shared.model.OperatorTravelInfoPurchase
import se.sj.android.util.DataResult

internal object PickJourneyPricePresenterImplOnShowJourneyInformationDetailsClickedClosure2 :
    Function1<Pair<DataResult<TimetableJourney>, Optional<OperatorTravelInfoPurchase>>, Optional<String>> {

    override fun invoke(info: Pair<DataResult<TimetableJourney>, Optional<OperatorTravelInfoPurchase>>)
            : Optional<String> {
        val journeyResult = info.first
        val operatorTravelInfoOptional = info.second

        // Any result other than Success counts as no journey.
        val journeyOptional = if (journeyResult is DataResult.Success) journeyResult.value else null
        val travelInfo = operatorTravelInfoOptional.value

        val travelInfoText: String? = when {
            // Checks run in order and the first true flag wins, so a journey flagged both isOnlySJ
            // and isPartSJ gets singleOperatorSJ.
            journeyOptional != null && travelInfo != null -> when {
                journeyOptional.isOnlySJ -> travelInfo.singleOperatorSJ
                journeyOptional.isOneProducerNotSJ -> travelInfo.singleOperatorOther
                journeyOptional.isMixedOperatorsNotSJ -> travelInfo.multipleOperatorsOthers
                journeyOptional.isPartSJ -> travelInfo.multipleOperatorsSJOthers
                else -> null
            }
            else -> null
        }
        // Null text, whether from missing input or from no matching flag, becomes Empty rather
        // than Present.
        return if (travelInfoText == null) Optional.Empty else Optional.Present(travelInfoText)
    }
}
