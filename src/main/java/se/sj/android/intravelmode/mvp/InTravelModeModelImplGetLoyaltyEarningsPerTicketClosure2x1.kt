/*
 * Wraps the earnings map in Optional.Present, so any map of ticket number to points counts as
 * present, even an empty one.
 */
package se.sj.android.intravelmode.mvp

import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.util.Optional

internal object InTravelModeModelImplGetLoyaltyEarningsPerTicketClosure2x1 : Function1<ImmutableMap<String, Int>, Optional<ImmutableMap<String, Int>>> {
    override fun invoke(earnings: ImmutableMap<String, Int>): Optional<ImmutableMap<String, Int>> = Optional.Present(earnings)
}
