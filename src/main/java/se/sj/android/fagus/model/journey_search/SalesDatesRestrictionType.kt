/*
 * Lists the kinds a date restriction can cover: journeys, travel passes, or Unknown.
 */
package se.sj.android.fagus.model.journey_search

enum class SalesDatesRestrictionType {
    Journey,
    TravelPass,
    Unknown,
}
