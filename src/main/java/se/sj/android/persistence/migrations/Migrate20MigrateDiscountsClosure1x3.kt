/*
 * Function object that turns a route restriction into a two-item sequence: its start location
 * first, then its to location.
 */
package se.sj.android.persistence.migrations

internal object Migrate20MigrateDiscountsClosure1x3 :
  (Migrate20.RouteRestriction) -> Sequence<Migrate20.RouteRestriction.Location> {

    override fun invoke(restriction: Migrate20.RouteRestriction): Sequence<Migrate20.RouteRestriction.Location> =
        sequenceOf(restriction.startLocation, restriction.toLocation)
}
