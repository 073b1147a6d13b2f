/*
 * Implements the Database interface on top of two SQLDelight drivers. Query objects for the
 * address, proposition, public key, route subscription and train timetable tables are built on the
 * SQLDelight 2 driver. The legacy ones, such as company contracts, barcodes, multirides, orders,
 * ticket texts, travellers and year cards, are ...QueriesImpl classes given this instance and the
 * SQLDelight 1 driver. A transaction opened through this object nests the SQLDelight 2 transaction
 * inside one on the legacy driver. The nested Schema creates every table of both groups at version
 * 1 in a single pass, and its migrate runs nothing.
 */
package se.sj.android.persistence.persistence

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import se.sj.android.persistence.Database
import se.sj.android.persistence.model.AddressForJourneyQueries
import se.sj.android.persistence.model.PropositionAction
import se.sj.android.persistence.model.PropositionActionQueries
import se.sj.android.persistence.model.StoredAddressQueries
import se.sj.android.persistence.model.StoredCompanyContract
import se.sj.android.persistence.model.StoredJourneyBarcode
import se.sj.android.persistence.model.StoredMultiride
import se.sj.android.persistence.model.StoredMultirideBarcode
import se.sj.android.persistence.model.StoredMultirideOption
import se.sj.android.persistence.model.StoredOrder
import se.sj.android.persistence.model.StoredProposition
import se.sj.android.persistence.model.StoredPropositionQueries
import se.sj.android.persistence.model.StoredPublicKeyQueries
import se.sj.android.persistence.model.StoredRouteSubscription
import se.sj.android.persistence.model.StoredRouteSubscriptionQueries
import se.sj.android.persistence.model.StoredTicketText
import se.sj.android.persistence.model.StoredTrainTimetable
import se.sj.android.persistence.model.StoredTrainTimetableQueries
import se.sj.android.persistence.model.StoredTrainTimetableRemark
import se.sj.android.persistence.model.StoredTrainTimetableRemarkQueries
import se.sj.android.persistence.model.StoredTrainTimetableStop
import se.sj.android.persistence.model.StoredTrainTimetableStopQueries
import se.sj.android.persistence.model.StoredTravelOrderItem
import se.sj.android.persistence.model.StoredTraveller
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.persistence.model.TransportFilterCategories

/**
 * Built through newInstance in DatabaseImplKt. The adapters for the SQLDelight 2 tables are only
 * handed to their query constructors. The legacy-table adapters are stored as internal properties,
 * so they stay reachable through the instance each ...QueriesImpl receives.
 * StoredMultirideLocation and TimeAtStationForJourney have no adapter parameter, so their Impl
 * query objects get only this instance and the legacy driver.
 */
@Suppress("UNCHECKED_CAST", "ClassName")
internal class DatabaseImpl(
  driver: SqlDriver,
  PropositionActionAdapter: PropositionAction.Adapter,
  StoredPropositionAdapter: StoredProposition.Adapter,
  StoredRouteSubscriptionAdapter: StoredRouteSubscription.Adapter,
  StoredTrainTimetableAdapter: StoredTrainTimetable.Adapter,
  StoredTrainTimetableRemarkAdapter: StoredTrainTimetableRemark.Adapter,
  StoredTrainTimetableStopAdapter: StoredTrainTimetableStop.Adapter,
  legacyDriver: com.squareup.sqldelight.db.SqlDriver,
  internal val storedCompanyContractAdapter: StoredCompanyContract.Adapter,
  internal val storedJourneyBarcodeAdapter: StoredJourneyBarcode.Adapter,
  internal val storedMultirideAdapter: StoredMultiride.Adapter,
  internal val storedMultirideBarcodeAdapter: StoredMultirideBarcode.Adapter,
  internal val storedMultirideOptionAdapter: StoredMultirideOption.Adapter,
  internal val storedOrderAdapter: StoredOrder.Adapter,
  internal val storedTicketTextAdapter: StoredTicketText.Adapter,
  internal val storedTravelOrderItemAdapter: StoredTravelOrderItem.Adapter,
  internal val storedTravellerAdapter: StoredTraveller.Adapter,
  internal val storedYearCardAdapter: StoredYearCard.Adapter,
  internal val transportFilterCategoriesAdapter: TransportFilterCategories.Adapter
) : TransacterImpl(driver), Database {
  /**
   * Transactions of the SQLDelight 1 tables, on the driver their queries use.
   */
  private val legacyTransacter = object : com.squareup.sqldelight.TransacterImpl(legacyDriver) {}

  /**
   * Each legacy query object is built while this is still partly initialized. The constructor
   * properties and legacyTransacter are already set, but properties declared further down, such as
   * addressForJourneyQueries, are still null if an Impl constructor reads them. Reordering these
   * declarations changes what is set when each Impl is built.
   */
  override val storedCompanyContractQueries: StoredCompanyContractQueriesImpl =
      StoredCompanyContractQueriesImpl(this, legacyDriver)

  override val storedJourneyBarcodeQueries: StoredJourneyBarcodeQueriesImpl =
      StoredJourneyBarcodeQueriesImpl(this, legacyDriver)

  override val storedMultirideBarcodeQueries: StoredMultirideBarcodeQueriesImpl =
      StoredMultirideBarcodeQueriesImpl(this, legacyDriver)

  override val storedMultirideLocationQueries: StoredMultirideLocationQueriesImpl =
      StoredMultirideLocationQueriesImpl(this, legacyDriver)

  override val storedMultirideOptionQueries: StoredMultirideOptionQueriesImpl =
      StoredMultirideOptionQueriesImpl(this, legacyDriver)

  override val storedMultirideQueries: StoredMultirideQueriesImpl =
      StoredMultirideQueriesImpl(this, legacyDriver)

  override val storedOrderQueries: StoredOrderQueriesImpl = StoredOrderQueriesImpl(this, legacyDriver)

  override val storedTicketTextQueries: StoredTicketTextQueriesImpl =
      StoredTicketTextQueriesImpl(this, legacyDriver)

  override val storedTransportFilterCategoriesQueries: StoredTransportFilterCategoriesQueriesImpl =
      StoredTransportFilterCategoriesQueriesImpl(this, legacyDriver)

  override val storedTravelOrderItemQueries: StoredTravelOrderItemQueriesImpl =
      StoredTravelOrderItemQueriesImpl(this, legacyDriver)

  override val storedTravellerQueries: StoredTravellerQueriesImpl =
      StoredTravellerQueriesImpl(this, legacyDriver)

  override val storedYearCardQueries: StoredYearCardQueriesImpl =
      StoredYearCardQueriesImpl(this, legacyDriver)

  override val timeAtStationForJourneyQueries: TimeAtStationForJourneyQueriesImpl =
      TimeAtStationForJourneyQueriesImpl(this, legacyDriver)

  /**
   * Runs the body in a transaction of both drivers, the SQLDelight 1 one outermost: the writes
   * share one SQLite transaction, and the SQLDelight 1 queries are told of changes once, after it
   * commits (the others when their own transaction ends).
   */
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit) {
    // noEnclosing goes to both transacters. Because the legacy one is entered first, it is the one
    // that rejects a noEnclosing call made while a legacy transaction is already open. The body
    // runs with the SQLDelight 2 transaction as its receiver.
    legacyTransacter.transaction(noEnclosing) { super.transaction(noEnclosing, body) }
  }

  /**
   * From here on the query objects are plain SQLDelight 2 classes on driver alone, and only those
   * whose tables have adapted column types also take an adapter.
   */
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
   * Besides its own adapter it takes the timetable and remark adapters, so that its queries which
   * return columns of those tables can decode them.
   */
  override val storedTrainTimetableStopQueries: StoredTrainTimetableStopQueries =
      StoredTrainTimetableStopQueries(driver, StoredTrainTimetableStopAdapter,
      StoredTrainTimetableAdapter,
      StoredTrainTimetableRemarkAdapter)

  /**
   * Reports version 1 and builds both table groups in create, including the tables the SQLDelight
   * 1 queries use, so a fresh database gets every table from this one call.
   */
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    // Needs an empty database. None of the statements uses IF NOT EXISTS, so SQLite fails on the
    // first table that already exists and the tables after it are not created. Each call passes a
    // null identifier, so the statement is not cached, and 0 bind parameters.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // One address row per journey, keyed by journeyId, so a second insert for the same journey
      // hits the primary key.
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
      // action is quoted with backticks because ACTION is an SQLite keyword, and every column but
      // _id may be null.
      driver.execute(null, """
          |CREATE TABLE PropositionAction (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    `action` TEXT,
          |    created TEXT,
          |    customerId TEXT,
          |    propositionOfferId INTEGER
          |)
          """.trimMargin(), 0)
      // Same columns as AddressForJourney but keyed by placeId, so each place is stored once with
      // a single journeyId. AddressForJourney, by contrast, allows one place under many journeys.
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
      // Every column besides _id is nullable, so readers must cope with rows that lack offerId or
      // validTo.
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
      // algorithm is required, while the elliptic curve triple and the RSA modulus and exponent
      // pair are all nullable. A row can therefore hold one key form and leave the other columns
      // null; the schema does not tie either form to algorithm.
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
      // serverId is UNIQUE, so a second subscription with the same server id conflicts instead of
      // adding a row, while _id stays the local key.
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
      // UNIQUE (trainNumber, date) allows one timetable per train per date. Departure, arrival and
      // update times are integers, while date is text.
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
      // Remarks point to their stop by trainTimetableStopId without a FOREIGN KEY, so SQLite
      // neither checks that link nor deletes remarks along with their stop.
      driver.execute(null, """
          |CREATE TABLE StoredTrainTimetableRemark (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    trainTimetableStopId INTEGER NOT NULL,
          |    isDeparture INTEGER NOT NULL,
          |    code TEXT NOT NULL,
          |    description TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Stops link to their timetable by trainTimetableId, again with no FOREIGN KEY or cascade,
      // so removing a timetable leaves its stops unless a query deletes them too.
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
      // The tables of the SQLDelight 1 queries, as the migrations up to version 30 leave them.
      driver.execute(null, """
          |CREATE TABLE StoredCompanyContract (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    role TEXT NOT NULL,
          |    companyId TEXT NOT NULL,
          |    companyName TEXT NOT NULL,
          |    validFrom TEXT,
          |    validTo TEXT,
          |    contractId TEXT NOT NULL,
          |    contractName TEXT NOT NULL,
          |    UNIQUE (role, companyId, contractId)
          |)
          """.trimMargin(), 0)
      // SQLite treats NULLs as distinct in UNIQUE (ticketNumber, segmentId). Two rows with the
      // same ticketNumber and a null segmentId therefore both fit, and only rows with a segmentId
      // are held to one per ticket.
      driver.execute(null, """
          |CREATE TABLE StoredJourneyBarcode (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    orderId TEXT NOT NULL,
          |    ticketNumber TEXT NOT NULL,
          |    segmentId TEXT,
          |    barcode BLOB,
          |    barcodeType TEXT,
          |    createdAt INTEGER NOT NULL,
          |    UNIQUE (ticketNumber, segmentId)
          |)
          """.trimMargin(), 0)
      // ticketNumber is UNIQUE, giving one row per multiride ticket. The barcode, location and
      // option tables below refer to a row by its _id in multirideId.
      driver.execute(null, """
          |CREATE TABLE StoredMultiride (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    orderId TEXT NOT NULL,
          |    cartToken TEXT NOT NULL,
          |    contactPhoneNumber TEXT,
          |    contactEmail TEXT,
          |    type TEXT NOT NULL,
          |    serviceId TEXT NOT NULL,
          |    serviceName TEXT NOT NULL,
          |    discountCodeId TEXT,
          |    discountCodeName TEXT,
          |    consumerCategoryId TEXT NOT NULL,
          |    consumerCategoryName TEXT NOT NULL,
          |    consumerFirstName TEXT,
          |    consumerLastName TEXT,
          |    ticketNumber TEXT NOT NULL UNIQUE,
          |    fromStationId TEXT NOT NULL,
          |    fromStationName TEXT NOT NULL,
          |    toStationId TEXT NOT NULL,
          |    toStationName TEXT NOT NULL,
          |    startTime INTEGER NOT NULL,
          |    lastValidTime INTEGER NOT NULL,
          |    associatedCustomerId TEXT,
          |    remainingAmount INTEGER,
          |    discountSecurity TEXT,
          |    lastUpdatedAt INTEGER
          |)
          """.trimMargin(), 0)
      // barcodeData, symbology, segmentProducers and expiration are required. Like the other
      // multiride child tables, it has no FOREIGN KEY on multirideId, so child rows are not
      // removed with their multiride.
      driver.execute(null, """
          |CREATE TABLE StoredMultirideBarcode (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    multirideId INTEGER NOT NULL,
          |    barcodeData BLOB NOT NULL,
          |    symbology TEXT NOT NULL,
          |    segmentProducers TEXT NOT NULL,
          |    expiration INTEGER NOT NULL,
          |    encoding TEXT,
          |    participants TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE StoredMultirideLocation (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    multirideId INTEGER NOT NULL,
          |    locationId TEXT NOT NULL,
          |    locationName TEXT NOT NULL,
          |    type TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE StoredMultirideOption (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    multirideId INTEGER NOT NULL,
          |    producerId TEXT NOT NULL,
          |    componentId TEXT NOT NULL,
          |    componentCategory TEXT NOT NULL,
          |    componentName TEXT NOT NULL,
          |    variantId TEXT NOT NULL,
          |    variantOptionId TEXT NOT NULL,
          |    variantName TEXT,
          |    locationId TEXT,
          |    locationShortName TEXT,
          |    locationName TEXT,
          |    locationLongName TEXT,
          |    externalTicketNumbers TEXT
          |)
          """.trimMargin(), 0)
      // Every column but _id may be null, including orderId, and nothing makes orderId unique, so
      // one order id can occur in several rows.
      driver.execute(null, """
          |CREATE TABLE StoredOrder (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    associatedCustomerId TEXT,
          |    cartToken TEXT,
          |    json BLOB,
          |    orderId TEXT,
          |    lastUpdatedAt INTEGER
          |)
          """.trimMargin(), 0)
      // Has the same nullable-segmentId uniqueness as StoredJourneyBarcode, so rows with a null
      // segmentId are not deduplicated by the constraint.
      driver.execute(null, """
          |CREATE TABLE StoredTicketText (
          |    _id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    orderId TEXT NOT NULL,
          |    ticketNumber TEXT NOT NULL,
          |    segmentId TEXT,
          |    ticketTextOne TEXT,
          |    ticketTextTwo TEXT,
          |    updatedAt INTEGER NOT NULL,
          |    UNIQUE (ticketNumber, segmentId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE StoredTravelOrderItem (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    startStationId TEXT NOT NULL,
          |    startInstant INTEGER NOT NULL,
          |    endStationId TEXT NOT NULL,
          |    endInstant INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // No column is UNIQUE, so the same name and consumer category can be stored more than once.
      driver.execute(null, """
          |CREATE TABLE StoredTraveller (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    associatedCustomerId TEXT,
          |    consumerCategoryId TEXT NOT NULL,
          |    firstName TEXT NOT NULL,
          |    lastName TEXT NOT NULL,
          |    lastUsed INTEGER NOT NULL,
          |    loyaltyCardNumber TEXT,
          |    age INTEGER
          |)
          """.trimMargin(), 0)
      // discountCardNumber is UNIQUE, so a card number maps to at most one row.
      driver.execute(null, """
          |CREATE TABLE StoredYearCard (
          |    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    type TEXT NOT NULL,
          |    discountCodeName TEXT NOT NULL,
          |    discountCodeId TEXT NOT NULL,
          |    discountCardNumber TEXT NOT NULL UNIQUE,
          |    validityPeriods TEXT NOT NULL,
          |    consumerCategoryRestrictions TEXT NOT NULL,
          |    lastValidDate INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // One row per journeyId, and timeAtStation may be null.
      driver.execute(null, """
          |CREATE TABLE TimeAtStationForJourney (
          |    journeyId TEXT PRIMARY KEY NOT NULL,
          |    timeAtStation INTEGER
          |)
          """.trimMargin(), 0)
      // One row per journeyId, with a nullable categories text column.
      driver.execute(null, """
          |CREATE TABLE TransportFilterCategories (
          |    journeyId TEXT PRIMARY KEY NOT NULL,
          |    categories TEXT
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Ignores oldVersion, newVersion and callbacks alike: no statement runs and no AfterVersion
    // callback is invoked.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
