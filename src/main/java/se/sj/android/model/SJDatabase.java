package se.sj.android.model;

import android.content.Context;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import nl.qbusict.cupboard.CupboardBuilder;
import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

import org.joda.time.DateTime;

import rx.schedulers.Schedulers;

import se.sj.android.model.util.DateTimeConverter;
import se.sj.android.model.util.SJFieldConverterFactory;
import se.sj.android.model.util.UriFieldConverter;
import se.sj.android.preferences.Preferences;

import timber.log.Timber;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

/**
 * This Helper implements a singleton pattern so we don't open the DB incorrectly.
 */
public class SJDatabase extends SQLiteOpenHelper {

    /**
     * Required by the CONFLICT_REPLACE insert in syncPropositions; created in onCreate and for
     * upgrades from before version 6.
     */
    private static final String UQ_PROPOSITIONS = "CREATE UNIQUE INDEX IF NOT EXISTS uq_offer_id_customer_id ON StoredProposition (offerId, customerId)";

    private static final String UQ_ORDER_ID_STORED_TICKET_BARCODE =
            "CREATE UNIQUE INDEX IF NOT EXISTS uq_order_id_stored_ticket_barcodes ON StoredTicketBarcodes (orderId)";
    /**
     * Singleton instance of the DB (shared amongst all the application).
     */
    private static SJDatabase sInstance;

    /**
     * Name for our DB.
     */
    public static final String DATABASE_NAME = "SJDatabase.sqlite";

    /**
     * Version for the DB, must be incremented everytime we modify the DB structure.
     */
    public static final int VERSION = 7;

    /**
     * The app context.
     */
    private final Context mContext;
    /**
     * Shared by every BriteDatabase wrapper; SqlBrite log messages go to Timber under the
     * "SqlBrite" tag.
     */
    private static final SqlBrite sSqlBrite = SqlBrite.create(message -> {
        Timber.tag("SqlBrite");
        Timber.d(message);
    });
    private final BriteDatabase mBriteDatabase;

    static {
        // Runs once when the class loads, so the converters and entity registrations exist before
        // any table is created or queried. Converters must be registered before the entity
        // classes.
        CupboardFactory.setCupboard(new CupboardBuilder(CupboardFactory.cupboard())
                .registerFieldConverter(Uri.class, new UriFieldConverter())
                .registerFieldConverter(DateTime.class, new DateTimeConverter())
                .registerFieldConverterFactory(new SJFieldConverterFactory())
                .build());
        cupboard().register(StoredTraveller.class);
        cupboard().register(StoredOrder.class);
        cupboard().register(StoredTicketBarcodes.class);
        cupboard().register(PropositionAction.class);
        cupboard().register(StoredProposition.class);

    }

    /**
     * Private constructor.
     *
     * @param context The application context we use to operate.
     */
    private SJDatabase(Context context) {
        // The application context is used so the singleton never holds on to an Activity.
        super(
                context.getApplicationContext(),
                DATABASE_NAME,
                null,
                VERSION,
                new DefaultDatabaseErrorHandler());

        mContext = context.getApplicationContext();
        // Query observables built on this wrapper run on the io scheduler.
        mBriteDatabase = getSqlBrite().wrapDatabaseHelper(this, Schedulers.io());
    }

    public static <T extends Model> String getTable(Class<T> model) {
        return cupboard().getTable(model);
    }

    /**
     * Gets the singleton instance for the DB.
     *
     * @param context The app context.
     * @return SJDatabase instance globally available.
     */
    public static SJDatabase getInstance(Context context) {
        // Double-checked locking: the quick path skips the lock once the instance exists.
        // sInstance is not volatile.
        if (sInstance != null) {
            return sInstance;
        }

        synchronized (SJDatabase.class) {
            if (sInstance == null) {
                sInstance = new SJDatabase(context);
            }
        }

        return sInstance;
    }

    public static SqlBrite getSqlBrite() {
        return sSqlBrite;
    }

    public BriteDatabase getBriteDatabase() {
        return mBriteDatabase;
    }

    /**
     * Gets a read-access compartment
     *
     * @param context The app context.
     * @return DatabaseCompartment to use for read-access.
     */
    public static DatabaseCompartment getReadableCupboard(Context context) {
        SJDatabase instance = getInstance(context);
        SQLiteDatabase db = instance.getReadableDatabase();
        return cupboard().withDatabase(db);
    }

    /**
     * Gets a write-access compartment
     *
     * @param context The app context.
     * @return DatabaseCompartment to use for write-access.
     */
    public static DatabaseCompartment getWritableCupboard(Context context) {
        SJDatabase instance = getInstance(context);
        SQLiteDatabase db = instance.getWritableDatabase();
        return cupboard().withDatabase(db);
    }

    /**
     * When the DB is first created, we create all the tables through Cupboard and also create the unique indices.
     *
     * @param db The SQLite Database to use.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Table creation touches disk, so it is rejected on the main thread.
        ThreadUtils.ensureNotMainThread();
        cupboard().withDatabase(db).createTables();
        // Also dropped and recreated by rebuildTables, since dropAllIndices runs first.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS uq_order_id ON StoredOrder (orderId)");
        db.execSQL(UQ_ORDER_ID_STORED_TICKET_BARCODE);
        db.execSQL(UQ_PROPOSITIONS);
    }

    /**
     * When the DB is upgraded from a version before 3, all tables are rebuilt. Otherwise the tables are upgraded
     * with Cupboard and the indices added by later versions are created.
     *
     * @param db         SQLite DB to use.
     * @param oldVersion The version the DB is upgraded from.
     * @param newVersion This is the new version for the DB we are upgrading to.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ThreadUtils.ensureNotMainThread();
        // Versions before 3 get all tables dropped and recreated.
        if (oldVersion < 3) {
            rebuildTables(db);
        } else {
            DatabaseCompartment compartment = cupboard().withDatabase(db);
            // Adds tables and columns for newly registered fields; it does not add the unique
            // indices, which is why they are created separately below.
            compartment.upgradeTables();

            if (oldVersion < 5) {
                // StoredTicketBarcode (singular) is an older table name, distinct from
                // StoredTicketBarcodes.
                db.execSQL("DROP TABLE IF EXISTS StoredTicketBarcode");
                compartment.delete(StoredTicketBarcodes.class, null);
                // The cached barcodes are deleted, so the last order load is cleared to force the
                // orders to be fetched again.
                Preferences.getInstance(mContext).setLastOrderLoad(0L);
                db.execSQL(UQ_ORDER_ID_STORED_TICKET_BARCODE);
            }
            if (oldVersion < 6) {
                db.execSQL(UQ_PROPOSITIONS);
            }
        }
    }

    /**
     * When a DB is downgraded we just call the parent method.
     *
     * @param db The SQLite DB.
     * @param oldVersion from old version.
     * @param newVersion from new version.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ThreadUtils.ensureNotMainThread();
        // Downgrading goes to the parent handler, which by Android default throws instead of
        // touching the schema.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * The method will DROP ALL the tables that are managed by cupboard .Then call onCreate() for rebuilding the tables.
     *
     * @param db The SQLite DB to use.
     */
    public void rebuildTables(SQLiteDatabase db) {
        ThreadUtils.ensureNotMainThread();
        DatabaseCompartment compartment = cupboard().withDatabase(db);
        // Indices are dropped before tables so onCreate can recreate them under the same names.
        compartment.dropAllIndices();
        compartment.dropAllTables();
        onCreate(db);
    }


}
