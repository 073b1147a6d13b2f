/*
 * Exposes the MovingoTicketPayloadDatabase schema and a factory as extensions on its KClass.
 * Callers write MovingoTicketPayloadDatabase::class.schema or ::class.newInstance(driver, adapter)
 * while the implementing class stays internal. Each newInstance call builds a new database object
 * over the driver it is given.
 */
@file:JvmName("MovingoTicketPayloadDatabaseImplKt")

package se.sj.android.features.yearcard.store.yearcardstore

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass
import se.sj.android.features.yearcard.store.MovingoTicketPayload
import se.sj.android.features.yearcard.store.MovingoTicketPayloadDatabase

public val KClass<MovingoTicketPayloadDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = MovingoTicketPayloadDatabaseImpl.Schema

public fun KClass<MovingoTicketPayloadDatabase>.newInstance(driver: SqlDriver, movingoTicketPayloadAdapter: MovingoTicketPayload.Adapter): MovingoTicketPayloadDatabase =
    MovingoTicketPayloadDatabaseImpl(driver, movingoTicketPayloadAdapter)
