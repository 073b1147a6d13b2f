/*
 * Exposes the TicketPayloadDatabase schema and a factory as extensions on its KClass. Callers
 * reach them through TicketPayloadDatabase::class.schema or ::class.newInstance(driver, adapter)
 * without seeing the internal class. Each newInstance call returns a new object.
 */
@file:JvmName("TicketPayloadDatabaseImplKt")

package se.sj.android.features.yearcard.store.yearcardstore

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass
import se.sj.android.features.yearcard.store.StoredTicketPayload
import se.sj.android.features.yearcard.store.TicketPayloadDatabase

public val KClass<TicketPayloadDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = TicketPayloadDatabaseImpl.Schema

public fun KClass<TicketPayloadDatabase>.newInstance(driver: SqlDriver,
    storedTicketPayloadAdapter: StoredTicketPayload.Adapter): TicketPayloadDatabase =
    TicketPayloadDatabaseImpl(driver, storedTicketPayloadAdapter)
