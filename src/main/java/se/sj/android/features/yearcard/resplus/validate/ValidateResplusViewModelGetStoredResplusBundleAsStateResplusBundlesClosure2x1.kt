/*
 * Reads the bundle list out of an optional repository payload, as a suspending function value.
 */
package se.sj.android.features.yearcard.resplus.validate

import se.sj.android.features.yearcard.validate_year_card.YearCardRepository

internal class ValidateResplusViewModelGetStoredResplusBundleAsStateResplusBundlesClosure2x1 :
    suspend (YearCardRepository.YearCardResplusPayload?) -> List<YearCardRepository.ResplusBundle>? {
    /**
     * Gives null when there is no payload, and otherwise the payload's resplusBundles.
     */
    override suspend fun invoke(
        payload: YearCardRepository.YearCardResplusPayload?,
    ): List<YearCardRepository.ResplusBundle>? =
        payload?.resplusBundles
}
