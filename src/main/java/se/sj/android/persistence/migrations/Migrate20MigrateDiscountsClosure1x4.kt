/*
 * Function object that maps a route restriction location to its id string.
 */
package se.sj.android.persistence.migrations

internal object Migrate20MigrateDiscountsClosure1x4 : (Migrate20.RouteRestriction.Location) -> String {

    override fun invoke(location: Migrate20.RouteRestriction.Location): String = location.id
}
