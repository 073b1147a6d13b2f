/*
 * Expands a route restriction into a two-element sequence, start location first and end location
 * second, so restrictions can be flatMapped into one stream of locations.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.RouteRestriction

internal object DiscountsRepositoryImplRouteLocationsClosure : (RouteRestriction) -> Sequence<RequiredBasicObject> {
    override fun invoke(restriction: RouteRestriction): Sequence<RequiredBasicObject> {
        return sequenceOf(restriction.startLocation, restriction.endLocation)
    }
}
