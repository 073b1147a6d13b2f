/*
 * Exposes the YearCardTicketPayloadDatabase schema and a factory as extensions on its KClass.
 * Callers write YearCardTicketPayloadDatabase::class.schema or ::class.newInstance(driver,
 * adapter), and the implementing class stays internal. Each newInstance call builds a new object.
 */
@file:JvmName("YearCardTicketPayloadDatabaseImplKt")

package se.sj.android.features.yearcard.store.yearcardstore

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass
import se.sj.android.features.yearcard.store.YearCardTicketPayload
import se.sj.android.features.yearcard.store.YearCardTicketPayloadDatabase

public val KClass<YearCardTicketPayloadDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = YearCardTicketPayloadDatabaseImpl.Schema

public fun KClass<YearCardTicketPayloadDatabase>.newInstance(driver: SqlDriver, yearCardTicketPayloadAdapter: YearCardTicketPayload.Adapter): YearCardTicketPayloadDatabase =
    YearCardTicketPayloadDatabaseImpl(driver, yearCardTicketPayloadAdapter)
