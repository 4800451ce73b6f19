package com.zalvolia.chaos.slrclub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class DbProvider extends ContentProvider {

	private SQLiteOpenHelper mOpenHelper;
    
	private final Elog log = new Elog(this.getClass(), true);
	
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
    	log.i("delete()");
        String table = quoteIdentifier(uri.getLastPathSegment());
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        return db.delete(table, where, whereArgs);
    }

    @Override
    public String getType(Uri uri) {
    	log.i("getType() uri = " + uri);
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) { 
    	log.i("insert() uri = " + uri);
        String table = quoteIdentifier(uri.getLastPathSegment());
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, which the check below turns into null. On
        // success the caller gets back the URI it sent, not one carrying the new row id.
        long rowId = db.insert(table, null, values);
        if (rowId <= 0) {
            return null;
        }
        return uri;     
    }

    @Override
    public boolean onCreate() { 
    	log.i("onCreate()");
        // Building the helper does not open the database. The file is created and seeded on the
        // first getWritableDatabase call made by one of the operations.
        mOpenHelper = new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder) {
    	String lastPath = uri.getLastPathSegment();
    	log.i("query() getLastPathSegment = " + lastPath +", selection = " + where);
        // Reads also go through the writable handle, so the first query can be the call that
        // creates the table.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        return db.query(quoteIdentifier(lastPath), projection, where, whereArgs, null, null, sortOrder);
    }  
    
    /**
     * Wraps a name in double quotes and doubles any quote inside it, so my"tab becomes "my""tab"
     * and is read as one identifier. A null name stays null.
     */
    private static String quoteIdentifier(String name) {
        if (name == null) {
            return null;
        }
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
    
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
    	String lastPath = uri.getLastPathSegment();
    	log.i("update() getLastPathSegment = " + lastPath + ", selection = " + where);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        return db.update(quoteIdentifier(lastPath), values, where, whereArgs);                
    }
    
    static class DatabaseHelper extends SQLiteOpenHelper {

    	private final Elog log = new Elog(this.getClass(), true);
    	
        /**
         * Raising this number makes onUpgrade run on existing installs, which replaces every
         * stored row with the defaults.
         */
        private static final int DATABASE_VERSION = 2;
        private final Context mContext;
        private static final String sDatabaseName = "slrclub.db";
        
        public DatabaseHelper(Context context) {
            super(context, sDatabaseName, null, DATABASE_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        	log.e("onCreate()");
        	db.execSQL("CREATE TABLE IF NOT EXISTS tabinfo ("+
        			"_id INTEGER PRIMARY KEY," +
        			"iconid INTEGER," +
        			"title TEXT," +
        			"url TEXT" +
        			")");

        	// Each tab gets a row whose iconid is its index i and whose title and url are entries
        	// 0 and 1 of Util.titleAndUrl[i]. SQLite assigns _id as the integer primary key.
        	for(int i = 0; i< Util.TAB_NUM; i++) {
        		db.execSQL("INSERT INTO tabinfo (iconid," +
        				" title," +
        				" url) " +
        				"VALUES(" 
        				+ i +",'"
        				+ Util.titleAndUrl[i][0]+"','"
        				+ Util.titleAndUrl[i][1]+
        				"');");
        	}
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Rows changed since creation are lost here, because the table is dropped and onCreate
            // reseeds the defaults.
            log.i("Upgrading database from version " + oldVersion + " to "
                    + newVersion);

            // Kills the table and existing data
            db.execSQL("DROP TABLE IF EXISTS tabinfo");

            // Recreates the database with a new version
            onCreate(db);
        }
        
        @Override
        public void close() {
        	log.i("close()");
        	super.close();
        }
    }
}
