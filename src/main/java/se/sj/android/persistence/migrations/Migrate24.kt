/*
 * Version 24 step that creates StoredRouteSubscription. Each row holds device data, an enabled
 * flag, the from and to station id, location code, name and time, weekdays, excluded trains and an
 * unread message count.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate24 : Migration() {

  override val version = 24

  override fun migrate(db: SupportSQLiteDatabase) {
    // serverId is UNIQUE, so inserting a second row with the same server id fails. deviceType is
    // the only nullable column besides the autoincrement key.
    db.execSQL(
      """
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
        """.trimMargin(),
    )
  }
}
