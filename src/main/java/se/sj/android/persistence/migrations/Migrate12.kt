/*
 * Schema migration to version 12 that creates three empty tables for stored train timetables: the
 * timetables, their stops, and remarks on those stops. No data is copied. A stop points at its
 * timetable through trainTimetableId, and a remark points at its stop through
 * trainTimetableStopId. These links are plain INTEGER columns without foreign key constraints, so
 * SQLite neither checks them nor cascades deletes.
 */
package se.sj.android.persistence.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrate12 : Migration() {
    override fun migrate(db: SupportSQLiteDatabase) {
        // UNIQUE (trainNumber, date) allows only one timetable per train number per date.
        // Departure, arrival and update times are stored as integers.
        db.execSQL("""
            CREATE TABLE StoredTrainTimetable (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                trainNumber TEXT NOT NULL,
                date TEXT NOT NULL,
                departureTime INTEGER NOT NULL,
                arrivalTime INTEGER NOT NULL,
                updatedAt INTEGER NOT NULL,
                UNIQUE (trainNumber, date)

            )
        """.trimIndent())
        // sortIndex holds the order of stops. The delay and cancellation flags are NOT NULL
        // integers, while scheduled and updated times and tracks may be null.
        db.execSQL("""
            CREATE TABLE StoredTrainTimetableStop (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                trainTimetableId INTEGER NOT NULL,
                sortIndex INTEGER NOT NULL,
                cannonicalSjApiId TEXT NOT NULL,
                stationLatitude REAL,
                stationLongitude REAL,
                arrivalTimeScheduled TEXT,
                arrivalTimeUpdated TEXT,
                arrivalIsDelayed INTEGER NOT NULL,
                arrivalTrackScheduled TEXT,
                arrivalTrackUpdated TEXT,
                arrivalCancelled INTEGER NOT NULL,
                departureTimeScheduled TEXT,
                departureTimeUpdated TEXT,
                departureIsDelayed INTEGER NOT NULL,
                departureTrackScheduled TEXT,
                departureTrackUpdated TEXT,
                departureCancelled INTEGER NOT NULL
            )
        """.trimIndent())
        // isDeparture is a NOT NULL integer flag on each remark, alongside a required code and
        // description.
        db.execSQL("""
            CREATE TABLE StoredTrainTimetableRemark (
                _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                trainTimetableStopId INTEGER NOT NULL,
                isDeparture INTEGER NOT NULL,
                code TEXT NOT NULL,
                description TEXT NOT NULL
            )
        """.trimIndent())
    }

    override val version = 12
}
