/*
 * Gives callers Database::class.schema and Database::class.newInstance(...) as the way to reach
 * the internal DatabaseImpl and its Schema from outside the module. The JvmName annotation fixes
 * the generated Java class name to DatabaseImplKt. newInstance takes the SQLDelight 2 driver, the
 * legacy SQLDelight 1 driver and one adapter per table with adapted columns, and returns the
 * Database those query objects are built into.
 */
@file:JvmName("DatabaseImplKt")

package se.sj.android.persistence.persistence

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import kotlin.reflect.KClass

import se.sj.android.persistence.Database
import se.sj.android.persistence.model.PropositionAction
import se.sj.android.persistence.model.StoredCompanyContract
import se.sj.android.persistence.model.StoredJourneyBarcode
import se.sj.android.persistence.model.StoredMultiride
import se.sj.android.persistence.model.StoredMultirideBarcode
import se.sj.android.persistence.model.StoredMultirideOption
import se.sj.android.persistence.model.StoredOrder
import se.sj.android.persistence.model.StoredProposition
import se.sj.android.persistence.model.StoredRouteSubscription
import se.sj.android.persistence.model.StoredTicketText
import se.sj.android.persistence.model.StoredTrainTimetable
import se.sj.android.persistence.model.StoredTrainTimetableRemark
import se.sj.android.persistence.model.StoredTrainTimetableStop
import se.sj.android.persistence.model.StoredTravelOrderItem
import se.sj.android.persistence.model.StoredTraveller
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.persistence.model.TransportFilterCategories

/**
 * Returns the same Schema object on every access, and its version is 1.
 */
public val KClass<Database>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = DatabaseImpl.Schema

/**
 * Does no checks of its own: each argument goes straight to the DatabaseImpl constructor, which
 * builds all query objects at once.
 */
public fun KClass<Database>.newInstance(
  driver: SqlDriver,
  PropositionActionAdapter: PropositionAction.Adapter,
  StoredPropositionAdapter: StoredProposition.Adapter,
  StoredRouteSubscriptionAdapter: StoredRouteSubscription.Adapter,
  StoredTrainTimetableAdapter: StoredTrainTimetable.Adapter,
  StoredTrainTimetableRemarkAdapter: StoredTrainTimetableRemark.Adapter,
  StoredTrainTimetableStopAdapter: StoredTrainTimetableStop.Adapter,
  legacyDriver: com.squareup.sqldelight.db.SqlDriver,
  StoredCompanyContractAdapter: StoredCompanyContract.Adapter,
  StoredJourneyBarcodeAdapter: StoredJourneyBarcode.Adapter,
  StoredMultirideAdapter: StoredMultiride.Adapter,
  StoredMultirideBarcodeAdapter: StoredMultirideBarcode.Adapter,
  StoredMultirideOptionAdapter: StoredMultirideOption.Adapter,
  StoredOrderAdapter: StoredOrder.Adapter,
  StoredTicketTextAdapter: StoredTicketText.Adapter,
  StoredTravelOrderItemAdapter: StoredTravelOrderItem.Adapter,
  StoredTravellerAdapter: StoredTraveller.Adapter,
  StoredYearCardAdapter: StoredYearCard.Adapter,
  TransportFilterCategoriesAdapter: TransportFilterCategories.Adapter
): Database {
  // Arguments are positional and must follow DatabaseImpl's parameter order. Since every adapter
  // has its own type, a slip there fails to compile rather than mixing adapters up.
  return DatabaseImpl(
    driver, PropositionActionAdapter,
      StoredPropositionAdapter,
      StoredRouteSubscriptionAdapter,
      StoredTrainTimetableAdapter,
      StoredTrainTimetableRemarkAdapter,
      StoredTrainTimetableStopAdapter,
      legacyDriver,
      StoredCompanyContractAdapter,
      StoredJourneyBarcodeAdapter,
      StoredMultirideAdapter,
      StoredMultirideBarcodeAdapter,
      StoredMultirideOptionAdapter,
      StoredOrderAdapter,
      StoredTicketTextAdapter,
      StoredTravelOrderItemAdapter,
      StoredTravellerAdapter,
      StoredYearCardAdapter,
      TransportFilterCategoriesAdapter)
}
