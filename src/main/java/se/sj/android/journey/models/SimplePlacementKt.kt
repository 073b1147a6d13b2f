/*
 * Builds a SimplePlacement from the carriage id and seat number in an order placement's
 * specification, plus its compartment flag.
 */
@file:JvmName("SimplePlacementKt")

package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIOrderPlacement

fun SJAPIOrderPlacement.asSimplePlacement(): SimplePlacement =
    SimplePlacement(this.specification.carriageId, this.specification.seatNumber,
            this.isCompartment)
