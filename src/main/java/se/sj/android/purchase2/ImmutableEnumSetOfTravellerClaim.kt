/*
 * Declares, through SjParcelableTarget, the parceler for an ImmutableSet of TravellerClaim,
 * reusing ImmutableEnumSetParceler and adding no members or state.
 */
package se.sj.android.purchase2

import android.annotation.SuppressLint

import com.melsanor.apputils.common.collect.ImmutableSet

import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.util.ImmutableEnumSetParceler
import se.sj.android.util.SjParcelableTarget

@SuppressLint("ParcelCreator")
@SjParcelableTarget(
        clazz = ImmutableSet::class,
        typeParameters = [(TravellerClaim::class)]
)
object ImmutableEnumSetOfTravellerClaim : ImmutableEnumSetParceler<TravellerClaim>()
