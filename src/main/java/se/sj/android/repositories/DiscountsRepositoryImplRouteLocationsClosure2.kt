/*
 * Extracts the id string from a location object, dropping all its other fields.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.RequiredBasicObject

internal object DiscountsRepositoryImplRouteLocationsClosure2 : (RequiredBasicObject) -> String {
    override fun invoke(location: RequiredBasicObject): String {
        return location.id
    }
}
