package uk.co.talroza.radioactivedecaycalculatorfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper over a prebuilt nuclides.db shipped in assets. The file is copied into place, not built
 * by onCreate.
 */
public class NuclideDatabaseHelper extends SQLiteOpenHelper  {

    //The database name; it is installed where the context keeps its databases
    private static String dbName = "nuclides.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which only sets the upgraded flag.
     */
    private static int dbVersion = 1;

    private final Context context;
    private SQLiteDatabase database;
    public boolean upgraded = false;

    public NuclideDatabaseHelper(Context context) {

        super(context, dbName, null, dbVersion);
        this.context = context;

    }

    //This function is called when a new database must be created in /data/data/...
    //because it is not there
    private void copyDatabaseFromAssets() throws IOException
    {
        //Open local db as the input stream
        InputStream assetDB = context.getAssets().open(dbName);
        // Path to the just created empty db
        String destDBFolderOutFileName = context.getDatabasePath(dbName).getPath();

        //Open the empty db as the output stream
        OutputStream destDBFolderOutFile = new FileOutputStream(destDBFolderOutFileName);

        //Transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        // The loop stops when read returns 0 or -1. Each chunk is up to 1024 bytes.
        int length;
        while ((length = assetDB.read(buffer))>0){
            destDBFolderOutFile.write(buffer,0,length);
        }

        //Close the streams
        destDBFolderOutFile.flush();
        destDBFolderOutFile.close();
        assetDB.close();
    }

    //This function is called to create the database if it is missing
    public void createDatabaseIfMissing() {

        //Copy the database from the assets folder if its not already there
        boolean dbExist = databaseExists();
        // getReadableDatabase first creates the databases folder and an empty file, so
        // FileOutputStream can open the path. The asset copy then overwrites that file.
        if (!dbExist) {
            //Create the empty database and copy the assets database over the top
            this.getReadableDatabase();
            // The helper is closed before copying, so no open connection holds the file being
            // replaced.
            this.close();

            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // The IOException is rethrown as an unchecked Error, so callers need no try block.
                throw new Error("Error copying database");
            }
        }
    }


    /*
    This function is called when a new database is created
    instead of upgraded but i do not use it at the moment
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    /*
    This function is called when an existing database is upgraded
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        this.upgraded = true;

    }


    // insert a nuclide
    public void insertNuclide(Nuclide nuclide) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Rows added here are always marked user-defined. insertOrThrow passes constraint failures
        // to the caller as SQLiteConstraintException.
        ContentValues values = new ContentValues();
        values.put("Name", nuclide.getName());
        values.put("HalfLife", nuclide.getHalfLife());
        values.put("HalfLifeUnits", nuclide.getHalfLifeUnits());
        values.put("UserDefined", true);

        // Inserting Row
        db.insertOrThrow("Nuclides", null, values);
        db.close(); // Closing database connection

    }

    // update a nuclide
    public int updateNuclide(Nuclide nuclide) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Name", nuclide.getName());
        values.put("HalfLife", nuclide.getHalfLife());
        values.put("HalfLifeUnits", nuclide.getHalfLifeUnits());
        values.put("UserDefined", true);

        // updating row
        return db.update("Nuclides", values, "_id = ?",
                new String[] { String.valueOf(nuclide.getId()) });


    }

    /**
     * The file counts as existing only if a read-only open succeeds. Any SQLiteException gives
     * false.
     */
    public boolean databaseExists() {

        //Initialise database and check for existence
        SQLiteDatabase checkDB = null;
        try {
            //Open database for reading
            checkDB = SQLiteDatabase.openDatabase(context.getDatabasePath(dbName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            //checkDB will stay as null
        }

        //Close db if it exists
        if (checkDB != null) {
            checkDB.close();
        }

        //Does it exist?
        return checkDB != null ? true : false;

    }

    public void openDatabase() {
        this.database = SQLiteDatabase.openDatabase(context.getDatabasePath(dbName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    // delete a nuclide
    public void deleteNuclide(Nuclide nuclide) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Nuclides","_id = ?",
                new String[]{String.valueOf(nuclide.getId())});
        db.close();

    }

    @Override
    public synchronized void close() {

        // This also closes the connection opened by openDatabase, if there is one.
        if (database != null)
            database.close();
        super.close();

    }

    /**
     * Rows are ordered by NAME, which the edit screen's spinner relies on. Columns are read by
     * position 0 to 4 from SELECT *.
     */
    public List<Nuclide> getAllNuclides() {

        List<Nuclide> nuclideList = new ArrayList<Nuclide>();
        // Select All Query
        String selectQuery = "SELECT  * FROM  Nuclides ORDER BY NAME";
        //Get access to the nuclides database
        SQLiteDatabase db = this.getWritableDatabase();
        //Apply the query
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                Nuclide nuclide = new Nuclide();

                nuclide.setId(Integer.parseInt(cursor.getString(0)));
                nuclide.setName(cursor.getString(1));
                nuclide.setHalfLife(Float.parseFloat(cursor.getString(2)));
                nuclide.setHalfLifeUnits(cursor.getString(3));

                // A stored "0" means built-in, and any other value means user-defined. Boolean
                // true is stored as 1.
                if (cursor.getString(4).equals("0")) {
                    nuclide.setUserDefined(false);
                } else {
                    nuclide.setUserDefined(true);
                }

                nuclideList.add(nuclide);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return(nuclideList);

    }


}
