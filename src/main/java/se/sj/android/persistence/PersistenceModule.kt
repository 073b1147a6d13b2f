package se.sj.android.persistence

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import com.melsanor.apputils.persistence.adapters.ByteStringColumnAdapter
import com.melsanor.apputils.persistence.adapters.ISOLocalDateColumnAdapter
import com.melsanor.apputils.persistence.adapters.MoshiColumnAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.Proposition
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.persistence.adapter.DateTimeColumnAdapter
import se.sj.android.persistence.adapter.DeflatedBytesColumnAdapter
import se.sj.android.persistence.adapter.InstantColumnAdapter
import se.sj.android.persistence.adapter.LocalDateColumnAdapter
import se.sj.android.persistence.adapter.LocalTimeColumnAdapter
import se.sj.android.persistence.adapter.StringImmutableArraySetColumnAdapter
import se.sj.android.persistence.adapter.WithJsonValueColumnAdapter
import se.sj.android.persistence.migrations.Migrate31
import se.sj.android.persistence.migrations.Migrate32
import se.sj.android.persistence.migrations.Migrate33
import se.sj.android.persistence.migrations.Migrate34
import se.sj.android.persistence.migrations.Migrate35
import se.sj.android.persistence.migrations.Migrate36
import se.sj.android.persistence.migrations.Migrate37
import se.sj.android.persistence.migrations.Migrate38
import se.sj.android.persistence.migrations.Migration
import se.sj.android.persistence.model.CATEGORIES_ADAPTER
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
import se.sj.android.util.Interval

@Module
object PersistenceModule {

    @JvmStatic
    @Provides
    @Singleton
    @JvmName("provideDatabaseConfiguration\$persistence_release")
    internal fun provideDatabaseConfiguration(context: Context, callback: SJDatabase) =
        SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(SJDatabase.DATABASE_NAME)
            .callback(callback)
            .build()

    /**
     * Write-ahead logging lets reads run alongside a write; the helper is a singleton so the one
     * callback instance sees every open and upgrade.
     */
    @JvmStatic
    @Provides
    @Singleton
    @JvmName("provideDatabaseHelper\$persistence_release")
    internal fun provideDatabaseHelper(conf: SupportSQLiteOpenHelper.Configuration) =
        FrameworkSQLiteOpenHelperFactory()
            .create(conf)
            .apply { setWriteAheadLoggingEnabled(true) }

    /**
     * Binds every custom column type to its adapter. Adapter choice fixes the stored format, so
     * changing one for an existing column needs a migration or existing rows will no longer
     * decode.
     */
    @JvmStatic
    @Provides
    @Singleton
    @JvmName("provideDatabase\$persistence_release")
    internal fun provideDatabase(helper: SupportSQLiteOpenHelper, moshi: Moshi): Database =
        Database(
            AndroidSqliteDriver(helper),
            PropositionAction.Adapter(DateTimeColumnAdapter),
            StoredProposition.Adapter(
                propositionAdapter = WithJsonValueColumnAdapter(moshi.adapter(Proposition::class.java)),
                validToAdapter = LocalDateColumnAdapter,
            ),
            StoredRouteSubscription.Adapter(
                fromTimeAdapter = LocalTimeColumnAdapter,
                toTimeAdapter = LocalTimeColumnAdapter,
                weekdaysAdapter = IntColumnAdapter,
                excludedTrainsAdapter = StringImmutableArraySetColumnAdapter,
                unreadMessagesCountAdapter = IntColumnAdapter,
            ),
            StoredTrainTimetable.Adapter(
                dateAdapter = LocalDateColumnAdapter,
                departureTimeAdapter = InstantColumnAdapter,
                arrivalTimeAdapter = InstantColumnAdapter,
                updatedAtAdapter = InstantColumnAdapter,
            ),
            StoredTrainTimetableRemark.Adapter(trainTimetableStopIdAdapter = IntColumnAdapter),
            StoredTrainTimetableStop.Adapter(
                trainTimetableIdAdapter = IntColumnAdapter,
                sortIndexAdapter = IntColumnAdapter,
                arrivalTimeScheduledAdapter = DateTimeColumnAdapter,
                arrivalTimeUpdatedAdapter = DateTimeColumnAdapter,
                departureTimeScheduledAdapter = DateTimeColumnAdapter,
                departureTimeUpdatedAdapter = DateTimeColumnAdapter,
            ),
            com.squareup.sqldelight.android.AndroidSqliteDriver(helper),
            StoredCompanyContract.Adapter(
                validFromAdapter = ISOLocalDateColumnAdapter,
                validToAdapter = ISOLocalDateColumnAdapter,
            ),
            StoredJourneyBarcode.Adapter(
                barcodeAdapter = ByteStringColumnAdapter,
                createdAtAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter,
            ),
            StoredMultiride.Adapter(
                startTimeAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter,
                lastValidTimeAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter,
                lastUpdatedAtAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter,
            ),
            StoredMultirideBarcode.Adapter(
                barcodeDataAdapter = ByteStringColumnAdapter,
                segmentProducersAdapter = MoshiColumnAdapter(moshi.immutableListAdapter(BasicObject::class.java)),
                expirationAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter,
                participantsAdapter = MoshiColumnAdapter(moshi.immutableListAdapter(String::class.java)),
            ),
            StoredMultirideOption.Adapter(
                externalTicketNumbersAdapter = MoshiColumnAdapter(moshi.immutableListAdapter(String::class.java)),
            ),
            StoredOrder.Adapter(
                jsonAdapter = DeflatedBytesColumnAdapter,
                lastUpdatedAtAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter,
            ),
            StoredTicketText.Adapter(updatedAtAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter),
            StoredTravelOrderItem.Adapter(
                startInstantAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter,
                endInstantAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter,
            ),
            StoredTraveller.Adapter(lastUsedAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter),
            StoredYearCard.Adapter(
                validityPeriodsAdapter = MoshiColumnAdapter(moshi.immutableListAdapter(Interval::class.java)),
                consumerCategoryRestrictionsAdapter = MoshiColumnAdapter(moshi.immutableListAdapter(RequiredBasicObject::class.java)),
                lastValidDateAdapter = com.melsanor.apputils.persistence.adapters.InstantColumnAdapter,
            ),
            TransportFilterCategories.Adapter(categoriesAdapter = CATEGORIES_ADAPTER),
        )

    /**
     * The SQLDelight 1 tables keep their lists as JSON arrays.
     */
    private fun <T> Moshi.immutableListAdapter(elementType: Class<T>): JsonAdapter<ImmutableList<T>> =
        adapter(Types.newParameterizedType(ImmutableList::class.java, elementType))

    @JvmStatic
    @Provides
    @Singleton
    @JvmName("provideMigrations\$persistence_release")
    internal fun provideMigrations(): ImmutableSortedSet<Migration> {
        // Must list one migration per version from 31 up to SJDatabase.VERSION; adding a version
        // means adding its migration here and raising VERSION.
        val migrations = ImmutableSortedSet.of(
            Migrate31,
            Migrate32,
            Migrate33,
            Migrate34,
            Migrate35,
            Migrate36,
            Migrate37,
            Migrate38,
        )

        // Check that the migrations are ordered correctly and gap-free
        var version = 31
        // The set is sorted by version, so a gap or an entry below 31 shows up as the first
        // mismatch with the expected counter.
        for (migration in migrations) {
            if (migration.version != version) {
                throw AssertionError("Migration for version $version is missing")
            }
            version++
        }
        // After the loop the counter is one past the last version, so ending on 38 leaves it at
        // 39; any other value means the list stops early.
        if (version != 39) {
            throw AssertionError("Migration missing from version(s) ${version - 1} to 38")
        }

        return migrations
    }

    @JvmStatic
    @Provides
    @Singleton
    @JvmName("provideDefaultSharedPreferences\$persistence_release")
    internal fun provideDefaultSharedPreferences(context: Context): SharedPreferences {
        // Application context avoids keeping an Activity alive through this singleton.
        return PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    }
}
