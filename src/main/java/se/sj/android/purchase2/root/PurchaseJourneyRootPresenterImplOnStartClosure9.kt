/*
 * Combiner that puts a traveller list and an Int into one Pair without changing either value.
 */
package se.sj.android.purchase2.root

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

internal object PurchaseJourneyRootPresenterImplOnStartClosure9 : Function2<ImmutableList<PurchaseJourneyTraveller>, Int, Pair<ImmutableList<PurchaseJourneyTraveller>, Int>> {
    override fun invoke(t1: ImmutableList<PurchaseJourneyTraveller>, t2: Int) = Pair(t1, t2)
}
