/*
 * Opens a separate SQLite database, named by the caller, whose onCreate makes five tables of text
 * columns, mostly JSON keyed by ticket, order or customer ids. The version is fixed at 56 and
 * onUpgrade does nothing, so an existing file of an older version keeps its schema.
 */
package se.sj.android.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SjV4Database extends SQLiteOpenHelper {

    /**
     * Table and column names exposed for callers reading stored ticket JSON.
     */
    public static final String CUSTOMER_TICKETS = "CUSTOMER_TICKETS";
    public static final String CUSTOMER_TICKET_JSON = "TICKET_JSON";

    public static final int VERSION = 56;

    public SjV4Database(Context context, String dbName) {
        super(context, dbName, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE CUSTOMER_TICKETS (TICKET_ID TEXT PRIMARY KEY UNIQUE, TICKET_JSON TEXT);");
        db.execSQL("CREATE TABLE CUSTOMER_FULL_TICKET (TICKET_ID TEXT PRIMARY KEY UNIQUE, TICKET_JSON TEXT);");
        db.execSQL("CREATE TABLE ORDER_PHONE (ORDER_ID TEXT, PHONE_NUMBER TEXT);");
        db.execSQL("CREATE TABLE CUSTOMER_INFO (CUSTOMER_ID TEXT, CUSTOMER_JSON TEXT);");
        db.execSQL("CREATE TABLE TICKET_SUBSCRIPTIONS (SUBS_TICKET_ID TEXT, SUBS_TRAIN_NUMBER TEXT, SUBS_SUBSCRIPTION_ID TEXT);");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
