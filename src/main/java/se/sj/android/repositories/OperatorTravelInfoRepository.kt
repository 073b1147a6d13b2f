/*
 * Turns localized operator travel info nodes from the realtime database into text holders for the
 * ITM and purchase cases. Each property maps a Single from RealtimeDatabaseManager, looks up the
 * node's v1 map under fixed keys, and picks the Swedish or English details according to the picked
 * locale.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.LocaleHelper
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Companion.toOptional
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.persistence.realtime.RealtimeDatabaseManager
import se.sj.android.persistence.realtime.nodes.LocalizedDetails
import se.sj.android.persistence.realtime.nodes.LocalizedOperatorTravelInfoITM
import se.sj.android.persistence.realtime.nodes.LocalizedOperatorTravelInfoPurchase
import se.sj.android.ticket.shared.model.OperatorTravelInfoPurchase
import se.sj.android.util.isSwedish

/**
 * Abstracts away whether info should be shown based on knowing appropriate keys for each scenario,
 * as well as how to transform each scenario into [OperatorTravelInfoItm] or [OperatorTravelInfoPurchase]
 */
@Singleton
class OperatorTravelInfoRepository @Inject constructor(
    private val realtimeDatabaseManager: RealtimeDatabaseManager,
    private val localeHelper: LocaleHelper,
) {

    /**
     * Emits an empty Optional when the node or its v1 map is missing, while a key absent from v1
     * only leaves that field null. The locale is read each time a value is mapped, not when the
     * repository is built.
     */
    val itmTexts: Single<Optional<OperatorTravelInfoItm>> =
        realtimeDatabaseManager.operatorTravelInfoItm.map { localizedOptional ->
            localizedOptional.value?.v1?.let { detailsByOperator ->
                OperatorTravelInfoItm(
                    multipleOperators = detailsByOperator[KEY_MULTIPLE_OPERATORS]?.selectLocalizedDetails(),
                    singleOperatorOther = detailsByOperator[KEY_SINGLE_OPERATOR_OTHER]?.selectLocalizedDetails(),
                )
            }.toOptional()
        }

    /**
     * Uses the same mapping as itmTexts, but with four purchase keys. KEY_SINGLE_OPERATOR_OTHER is
     * looked up in both nodes under the same entry name.
     */
    val purchaseTexts: Single<Optional<OperatorTravelInfoPurchase>> =
        realtimeDatabaseManager.operatorTravelInfoPurchase.map { localizedOptional ->
            localizedOptional.value?.v1?.let { detailsByOperator ->
                OperatorTravelInfoPurchase(
                    multipleOperatorsOthers = detailsByOperator[KEY_MULTIPLE_OPERATORS_OTHERS]?.selectLocalizedDetails(),
                    multipleOperatorsSJOthers = detailsByOperator[KEY_MULTIPLE_OPERATORS_SJ_OTHERS]?.selectLocalizedDetails(),
                    singleOperatorOther = detailsByOperator[KEY_SINGLE_OPERATOR_OTHER]?.selectLocalizedDetails(),
                    singleOperatorSJ = detailsByOperator[KEY_SINGLE_OPERATOR_SJ]?.selectLocalizedDetails(),
                )
            }.toOptional()
        }

    /**
     * Returns the details of the sv entry when the picked locale is Swedish, and of en for every
     * other locale. The result is null when that entry has no details.
     */
    private fun LocalizedDetails.selectLocalizedDetails(): String? {
        val pickedLanguage = localeHelper.pickedLocale.isSwedish()
        return when {
            pickedLanguage -> sv
            else -> en
        }.details
    }

}
