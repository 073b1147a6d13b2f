/*
 * Tests whether a captured price fetch token is present in an emitted set of available tokens,
 * returning true only when the set contains it.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableSet

import se.sj.android.purchase2.PriceFetchToken

internal class PurchaseTimetablePresenterImplLoadPricesClosure3(
    private val fetchToken: PriceFetchToken
) : (ImmutableSet<PriceFetchToken>) -> Boolean {

    override fun invoke(fetchTokens: ImmutableSet<PriceFetchToken>): Boolean {
        return fetchToken in fetchTokens
    }
}
