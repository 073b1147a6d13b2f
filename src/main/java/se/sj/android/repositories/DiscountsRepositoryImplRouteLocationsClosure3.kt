/*
 * Wraps each required basic object in a new RouteLocation built by its constructor, one output per
 * input.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.RouteLocation

internal object DiscountsRepositoryImplRouteLocationsClosure3 : (RequiredBasicObject) -> RouteLocation {
    override fun invoke(location: RequiredBasicObject): RouteLocation {
        return RouteLocation(location)
    }
}
