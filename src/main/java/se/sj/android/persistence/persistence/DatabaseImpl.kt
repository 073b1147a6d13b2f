package se.sj.android.persistence.persistence

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import se.sj.android.persistence.Database
import se.sj.android.persistence.model.AddressForJourneyQueries
import se.sj.android.persistence.model.PropositionAction
import se.sj.android.persistence.model.PropositionActionQueries
import se.sj.android.persistence.model.StoredAddressQueries
import se.sj.android.persistence.model.StoredProposition
import se.sj.android.persistence.model.StoredPropositionQueries
import se.sj.android.persistence.model.StoredPublicKeyQueries
import se.sj.android.persistence.model.StoredRouteSubscription
import se.sj.android.persistence.model.StoredRouteSubscriptionQueries
import se.sj.android.persistence.model.StoredTrainTimetable
import se.sj.android.persistence.model.StoredTrainTimetableQueries
import se.sj.android.persistence.model.StoredTrainTimetableRemark
import se.sj.android.persistence.model.StoredTrainTimetableRemarkQueries
import se.sj.android.persistence.model.StoredTrainTimetableStop
import se.sj.android.persistence.model.StoredTrainTimetableStopQueries

/**
 * Each table with custom column types receives its own adapter, and the tables without one take
 * only the driver.
 */
@Suppress("UNCHECKED_CAST", "ClassName")
internal class DatabaseImpl(
  driver: SqlDriver,
  PropositionActionAdapter: PropositionAction.Adapter,
  StoredPropositionAdapter: StoredProposition.Adapter,
  StoredRouteSubscriptionAdapter: StoredRouteSubscription.Adapter,
  StoredTrainTimetableAdapter: StoredTrainTimetable.Adapter,
  StoredTrainTimetableRemarkAdapter: StoredTrainTimetableRemark.Adapter,
  StoredTrainTimetableStopAdapter: StoredTrainTimetableStop.Adapter
) : TransacterImpl(driver), Database {
  override val addressForJourneyQueries: AddressForJourneyQueries = AddressForJourneyQueries(driver)

  override val propositionActionQueries: PropositionActionQueries =
      PropositionActionQueries(driver, PropositionActionAdapter)

  override val storedAddressQueries: StoredAddressQueries = StoredAddressQueries(driver)

  override val storedPropositionQueries: StoredPropositionQueries =
      StoredPropositionQueries(driver, StoredPropositionAdapter)

  override val storedPublicKeyQueries: StoredPublicKeyQueries = StoredPublicKeyQueries(driver)

  override val storedRouteSubscriptionQueries: StoredRouteSubscriptionQueries =
      StoredRouteSubscriptionQueries(driver, StoredRouteSubscriptionAdapter)

  override val storedTrainTimetableQueries: StoredTrainTimetableQueries =
      StoredTrainTimetableQueries(driver, StoredTrainTimetableAdapter)

  override val storedTrainTimetableRemarkQueries: StoredTrainTimetableRemarkQueries =
      StoredTrainTimetableRemarkQueries(driver, StoredTrainTimetableRemarkAdapter)

  /**
   * This is the only query class given adapters of other tables, so its queries can read timetable
   * and remark columns as well as stop columns.
   */
  override val storedTrainTimetableStopQueries: StoredTrainTimetableStopQueries =
      StoredTrainTimetableStopQueries(driver, StoredTrainTimetableStopAdapter,
      StoredTrainTimetableAdapter,
      StoredTrainTimetableRemarkAdapter)

  /**
   * create runs only when the database file is new, and existing files go through migrate.
   */
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // The tables are created in name order and have no references to each other, so the order of
      // these statements does not matter.
      driver.execute(null, """
          |CREATE TABLE AddressForJourney (
          |    journeyId TEXT PRIMARY KEY NOT NULL,
          |    placeId TEXT NOT NULL,
          |    lat REAL NOT NULL,
          |    lng REAL NOT NULL,
          |    title TEXT NOT NULL,
          |    subTitle TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE PropositionAction (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    `action` TEXT,
          |    created TEXT,
          |    customerId TEXT,
          |    propositionOfferId INTEGER
          |)
          """.trimMargin(), 0)
      // This table has the same columns as AddressForJourney but is keyed by placeId, so a place
      // is stored once here, while AddressForJourney holds at most one address per journey.
      driver.execute(null, """
          |CREATE TABLE StoredAddress (
          |    placeId TEXT PRIMARY KEY NOT NULL,
          |    journeyId TEXT NOT NULL,
          |    lat REAL NOT NULL,
          |    lng REAL NOT NULL,
          |    title TEXT NOT NULL,
          |    subTitle TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE StoredProposition (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    availability INTEGER,
          |    customerId TEXT,
          |    offerId INTEGER,
          |    offerType TEXT,
          |    proposition TEXT,
          |    weight INTEGER,
          |    validTo TEXT
          |)
          """.trimMargin(), 0)
      // An algorithm value picks which key columns are used: the elliptic curve fields or the RSA
      // modulus and exponent. The columns of the other kind stay null.
      driver.execute(null, """
          |CREATE TABLE StoredPublicKey (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |
          |    participantId TEXT NOT NULL,
          |    keyId TEXT NOT NULL,
          |
          |    algorithm TEXT NOT NULL,
          |
          |    ellipticCurveType TEXT,
          |    ellipticCurveX TEXT,
          |    ellipticCurveY TEXT,
          |
          |    rsaMod TEXT,
          |    rsaExp TEXT
          |)
          """.trimMargin(), 0)
      // serverId is UNIQUE, so inserting a second row with the same serverId fails unless the
      // statement handles the conflict.
      driver.execute(null, """
          |CREATE TABLE StoredRouteSubscription (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    serverId TEXT NOT NULL UNIQUE,
          |    deviceId TEXT NOT NULL,
          |    deviceType TEXT,
          |    enabled INTEGER NOT NULL,
          |    fromStationId TEXT NOT NULL,
          |    fromStationLocationCode TEXT NOT NULL,
          |    fromStationName TEXT NOT NULL,
          |    fromTime TEXT NOT NULL,
          |    toStationId TEXT NOT NULL,
          |    toStationLocationCode TEXT NOT NULL,
          |    toStationName TEXT NOT NULL,
          |    toTime TEXT NOT NULL,
          |    weekdays INTEGER NOT NULL,
          |    excludedTrains TEXT NOT NULL,
          |    unreadMessagesCount INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // The UNIQUE pair means one row per train number and date, and updatedAt records when that
      // row was last written.
      driver.execute(null, """
          |CREATE TABLE StoredTrainTimetable (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    trainNumber TEXT NOT NULL,
          |    date TEXT NOT NULL,
          |    departureTime INTEGER NOT NULL,
          |    arrivalTime INTEGER NOT NULL,
          |    updatedAt INTEGER NOT NULL,
          |    UNIQUE (trainNumber, date)
          |
          |)
          """.trimMargin(), 0)
      // trainTimetableStopId points at StoredTrainTimetableStop._id, but no foreign key is
      // declared, so removing a stop leaves its remarks behind unless they are deleted as well.
      driver.execute(null, """
          |CREATE TABLE StoredTrainTimetableRemark (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    trainTimetableStopId INTEGER NOT NULL,
          |    isDeparture INTEGER NOT NULL,
          |    code TEXT NOT NULL,
          |    description TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // trainTimetableId points at StoredTrainTimetable._id with no declared foreign key.
      // sortIndex gives the order of stops, since _id order is not guaranteed to follow it.
      driver.execute(null, """
          |CREATE TABLE StoredTrainTimetableStop (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    trainTimetableId INTEGER NOT NULL,
          |    sortIndex INTEGER NOT NULL,
          |    cannonicalSjApiId TEXT NOT NULL,
          |    stationLatitude REAL,
          |    stationLongitude REAL,
          |    arrivalTimeScheduled TEXT,
          |    arrivalTimeUpdated TEXT,
          |    arrivalIsDelayed INTEGER NOT NULL,
          |    arrivalTrackScheduled TEXT,
          |    arrivalTrackUpdated TEXT,
          |    arrivalCancelled INTEGER NOT NULL,
          |    departureTimeScheduled TEXT,
          |    departureTimeUpdated TEXT,
          |    departureIsDelayed INTEGER NOT NULL,
          |    departureTrackScheduled TEXT,
          |    departureTrackUpdated TEXT,
          |    departureCancelled INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // The schema is at version 1 and migrate does nothing for any version pair, so raising the
    // version without adding steps here would leave existing tables unchanged.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
