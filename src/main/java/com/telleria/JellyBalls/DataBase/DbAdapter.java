package com.telleria.JellyBalls.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Stores game options as name/value rows in one SQLite table, opened and closed around each use.
 */
public class DbAdapter {

    public static final String KEY_OPTIONS_NAME = "name";
    public static final String KEY_OPTIONS_WALUE = "walue";
    public static final String KEY_OPTIONS_ROWID = "_id";

    private static final String TAG = "OptionsDbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static final String DATABASE_TABLE_OPTIONS = "options";
    private static final String DATABASE_NAME = "data";
    /**
     * Raising this number runs onUpgrade, which drops the options table and every stored value
     * with it.
     */
    private static final int DATABASE_VERSION = 6;
    
    /**
     * The column names here must match the KEY_OPTIONS_ constants. Name is not unique, so the same
     * option name can occur in several rows.
     */
    private static final String DATABASE_CREATE =
    "create table options (_id integer primary key autoincrement, name text not null, walue integer not null);";

    private final Context mCtx;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("database", "create database");
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // Any version change discards all rows instead of migrating them. GameSettings seeds
            // defaults again once it finds the table empty.
            db.execSQL("DROP TABLE IF EXISTS options");
            onCreate(db);
        }
    }

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     *
     * @param ctx the Context within which to work
     */
    public DbAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Open the options database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     *
     * @return this (self reference, allowing this to be chained in an
        initialisation call)
     * @throws SQLException if the database could be neither opened or created
     */
    public DbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        if(mCtx!=null)mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }


    /**
     * Create a new option using the name and value provided. If the option is
     * successfully created return the new rowId for that option, otherwise return
     * a -1 to indicate failure.
     *
     * @param inOption the name of the option
     * @param inValue the value of the option
     * @return rowId or -1 if failed
     */
    public long createNewOption(String inOption, int inValue) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_OPTIONS_NAME, inOption);
        initialValues.put(KEY_OPTIONS_WALUE, inValue);
        Log.i("DbAdapter", "createNewOption: " + inOption);
        // Returns -1 when the insert fails. Calling twice with the same name adds a second row
        // rather than replacing the first.
        return mDb.insert(DATABASE_TABLE_OPTIONS, null, initialValues);
    }

    /**
     * Delete the option with the given rowId
     *
     * @param rowId id of option to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteOption(long rowId) {
        // The long is joined straight into the WHERE text, giving for example "_id=5".
        return mDb.delete(DATABASE_TABLE_OPTIONS, KEY_OPTIONS_ROWID + "="  + rowId, null) > 0;
    }

    /**
     * Return a Cursor over the list of all options in the database
     *
     * @return Cursor over all options
     */
    public Cursor fetchAllDataOptions() {
        return mDb.query(DATABASE_TABLE_OPTIONS, new String[] {KEY_OPTIONS_ROWID,
                KEY_OPTIONS_NAME, KEY_OPTIONS_WALUE}, null, null, null, null, null);
    }

    /**
     * Return a Cursor positioned at the defined option
     *
     * @param rowId id of option to retrieve
     * @return Cursor positioned to matching option, if found
     * @throws SQLException if option could not be found/retrieved
     */
    public Cursor fetchOption(long rowId) throws SQLException {
        // A distinct query on the primary key yields at most one row.
        Cursor cursor =
                mDb.query(true, DATABASE_TABLE_OPTIONS, new String[] {KEY_OPTIONS_ROWID,
                           KEY_OPTIONS_NAME, KEY_OPTIONS_WALUE}, KEY_OPTIONS_ROWID + "=" + rowId, null,
                        null, null, null, null);
        // With no matching row, moveToFirst returns false and the cursor comes back with no
        // current row, so callers should check getCount before reading.
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Update the option using the details provided. The option to be updated is
     * specified using the rowId, and it is altered to use the name and value
     * passed in
     *
     * @param rowId id of option to update
     * @param optionName value to set option name to
     * @param inWalue value to set option value to
     * @return true if the option was successfully updated, false otherwise
     */
    public boolean updateOption(long rowId, String optionName, int inWalue) {
        ContentValues args = new ContentValues();
        args.put(KEY_OPTIONS_NAME, optionName);
        args.put(KEY_OPTIONS_WALUE, inWalue);
        return mDb.update(DATABASE_TABLE_OPTIONS, args, KEY_OPTIONS_ROWID + "=" + rowId, null) > 0;
    }

    public boolean updateOption(String optionName, int inWalue ) {
        ContentValues args = new ContentValues();
        args.put(KEY_OPTIONS_NAME, optionName);
        args.put(KEY_OPTIONS_WALUE, inWalue);
        Log.i("DbAdapter", "optionName: " + optionName + ", inWalue: " + inWalue);
        // The name is bound as a parameter. Every row with that name is changed. If no row has it,
        // nothing is inserted and false is returned.
        return mDb.update(DATABASE_TABLE_OPTIONS, args, KEY_OPTIONS_NAME + "= ?", new String[] {optionName}) > 0;
    }
}
