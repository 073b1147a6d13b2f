/*
 * Version 28 step that creates four tables for journey-related data. StoredAddress is keyed by
 * placeId and records its journeyId. AddressForJourney, TimeAtStationForJourney and
 * TransportFilterCategories are each keyed by journeyId, so each holds at most one row per
 * journey.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate28 : Migration() {

  override val version = 28

  override fun migrate(db: SupportSQLiteDatabase) {
    // Two addresses with the same placeId cannot coexist, even under different journeys.
    db.execSQL(
      """
                |CREATE TABLE StoredAddress (
                |    placeId TEXT PRIMARY KEY NOT NULL,
                |    journeyId TEXT NOT NULL,
                |    lat INTEGER NOT NULL,
                |    lng INTEGER NOT NULL,
                |    title TEXT NOT NULL,
                |    subTitle TEXT
                |)
            """.trimMargin(),
    )
    db.execSQL(
      """
                |CREATE TABLE AddressForJourney (
                |    journeyId TEXT PRIMARY KEY NOT NULL,
                |    placeId TEXT NOT NULL,
                |    lat INTEGER NOT NULL,
                |    lng INTEGER NOT NULL,
                |    title TEXT NOT NULL,
                |    subTitle TEXT
                |)
            """.trimMargin(),
    )
    // Unlike the address coordinates, timeAtStation may be NULL.
    db.execSQL(
      """
                |CREATE TABLE TimeAtStationForJourney (
                |    journeyId TEXT PRIMARY KEY NOT NULL,
                |    timeAtStation INTEGER
                |)
            """.trimMargin(),
    )
    // categories is held as a single nullable TEXT value per journey.
    db.execSQL(
      """
                |CREATE TABLE TransportFilterCategories (
                |    journeyId TEXT PRIMARY KEY NOT NULL,
                |    categories TEXT
                |)
            """.trimMargin(),
    )
  }
}
