package se.sj.android.repositories

import se.sj.android.api.objects.RequiredBasicObject

internal object DiscountsRepositoryImplRouteLocationsClosure2 : (RequiredBasicObject) -> String {
    override fun invoke(it: RequiredBasicObject): String {
        // The id is the key used to look up the location.
        return it.id
    }
}
