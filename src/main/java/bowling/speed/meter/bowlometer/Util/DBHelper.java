/*
 * Owns the app's SQLite store: three tables for bowler profiles, pitcher profiles and speed
 * history, all created together on first open. Insert methods copy a model's fields into
 * ContentValues and return the new row id, or -1 if the insert fails. Read methods run a query,
 * walk the cursor from the first row to past-last, build one model or value per row by column
 * position, close the cursor and return the list. Reads therefore depend on the column order fixed
 * in onCreate, not on the constant names.
 */
package bowling.speed.meter.bowlometer.Util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * All three tables live in this one database file, opened at schema version 1.
     */
    public static final String DATABASE_NAME = "BowloMeter.db";
    public static final String BOWLER_DETAIL_TABLE_NAME = "tbl_bowler_details";
    public static final String BOWLER_DETAIL_COLUMN_ID = "id";
    public static final String BOWLER_DETAIL_NAME = "name";
    public static final String BOWLER_DETAIL_AGE = "age";
    public static final String BOWLER_DETAIL_BOWLING_TYPE = "bowling_type";
    public static final String BOWLER_DETAIL_BOWLING_STYLE = "bowling_style";

    public static final String PITCHER_DETAIL_TABLE_NAME = "tbl_pitcher_details";
    public static final String PITCHER_DETAIL_COLUMN_ID = "id";
    public static final String PITCHER_DETAIL_NAME = "name";
    public static final String PITCHER_DETAIL_AGE = "age";
    public static final String PITCHER_DETAIL_BATTED = "pitcher_batted";
    public static final String PITCHER_DETAIL_THREW = "pitcher_threw";

    public static final String HISTORY_TABLE_NAME = "tbl_history";
    public static final String HISTORY_COLUMN_ID = "id";
    public static final String HISTORY_NAME = "name";
    public static final String HISTORY_GAME_TYPE = "game_type";
    public static final String HISTORY_KMH = "kmh";
    public static final String HISTORY_MPH = "mph";
    public static final String HISTORY_RECORD_TYPE = "record_type";
    public static final String HISTORY_DATE_TIME = "date_time";

    /**
     * Passing null uses the default cursor factory; raising the version number makes the next open
     * run onUpgrade.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file does not exist yet. Every column except id is text, so
        // ages and speeds are stored as strings and parsed back by the readers.
        db.execSQL("create table " + BOWLER_DETAIL_TABLE_NAME +
                " (" + BOWLER_DETAIL_COLUMN_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + BOWLER_DETAIL_NAME + " text, " + BOWLER_DETAIL_AGE + " text, " + BOWLER_DETAIL_BOWLING_TYPE + " text, " + BOWLER_DETAIL_BOWLING_STYLE + " text)");

        db.execSQL("create table " + PITCHER_DETAIL_TABLE_NAME +
                " (" + PITCHER_DETAIL_COLUMN_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + PITCHER_DETAIL_NAME + " text, " + PITCHER_DETAIL_AGE + " text, " + PITCHER_DETAIL_BATTED + " text, " + PITCHER_DETAIL_THREW + " text)");

        // Column order here is id, name, kmh, mph, date_time, record_type, game_type, and
        // getHistoryDetails and getReportDetails read by that index order.
        db.execSQL("create table " + HISTORY_TABLE_NAME +
                " (" + HISTORY_COLUMN_ID + " integer PRIMARY KEY AUTOINCREMENT, "
                + HISTORY_NAME + " text, " + HISTORY_KMH + " text, " + HISTORY_MPH + " text, "
                + HISTORY_DATE_TIME + " text, " + HISTORY_RECORD_TYPE + " text, " + HISTORY_GAME_TYPE + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all three tables with their rows and rebuilds them empty; no
        // data is carried over.
        db.execSQL("DROP TABLE IF EXISTS " + BOWLER_DETAIL_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + PITCHER_DETAIL_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + HISTORY_TABLE_NAME);
        onCreate(db);
    }

    /**
     * ContentValues are keyed by column name, so the put order does not matter; id is left to
     * AUTOINCREMENT.
     */
    public long insertBowlerData(BowlerModel bowlerModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BOWLER_DETAIL_NAME, bowlerModel.getName());
        values.put(BOWLER_DETAIL_AGE, bowlerModel.getAge());
        values.put(BOWLER_DETAIL_BOWLING_TYPE, bowlerModel.getBowlerType());
        values.put(BOWLER_DETAIL_BOWLING_STYLE, bowlerModel.getBowlerStyle());
        return db.insert(BOWLER_DETAIL_TABLE_NAME, null, values);
    }

    public long insertPitcherData(PitcherModel pitcherModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PITCHER_DETAIL_NAME, pitcherModel.getName());
        values.put(PITCHER_DETAIL_AGE, pitcherModel.getAge());
        values.put(PITCHER_DETAIL_BATTED, pitcherModel.getBatted());
        values.put(PITCHER_DETAIL_THREW, pitcherModel.getThrew());
        return db.insert(PITCHER_DETAIL_TABLE_NAME, null, values);
    }

    public List<BowlerModel> getBowlerDetails() {
        SQLiteDatabase db = getWritableDatabase();
        List<BowlerModel> array_list = new ArrayList<>();
        // Indexes 0 to 4 follow the bowler table's order of id, name, age, bowling_type,
        // bowling_style.
        Cursor res = db.rawQuery("select * from " + BOWLER_DETAIL_TABLE_NAME, null);
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned; the same holds for every reader here.
        res.moveToFirst();
        while (!res.isAfterLast()) {
            BowlerModel bowlerModel = new BowlerModel();
            // The integer id is read back through getString and then parsed to int.
            bowlerModel.setId(Integer.parseInt(res.getString(0)));
            bowlerModel.setName(res.getString(1));
            bowlerModel.setAge(res.getString(2));
            bowlerModel.setBowlerType(res.getString(3));
            bowlerModel.setBowlerStyle(res.getString(4));
            array_list.add(bowlerModel);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Returns the name column from the bowler table when gameType is exactly "Cricket"
     * (case-sensitive); any other value, including an empty string, reads the pitcher table. A
     * null gameType throws NullPointerException.
     */
    public List<String> getUserList(String gameType) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor res = null;
        List<String> array_list = new ArrayList<>();
        if (gameType.equals("Cricket")) {
            res = db.rawQuery("select * from " + BOWLER_DETAIL_TABLE_NAME, null);
        } else {
            res = db.rawQuery("select * from " + PITCHER_DETAIL_TABLE_NAME, null);

        }
        res.moveToFirst();
        while (!res.isAfterLast()) {
            array_list.add(res.getString(1));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public List<PitcherModel> getPitcherDetails() {
        SQLiteDatabase db = getWritableDatabase();
        List<PitcherModel> array_list = new ArrayList<>();
        Cursor res = db.rawQuery("select * from " + PITCHER_DETAIL_TABLE_NAME, null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            PitcherModel pitcherModel = new PitcherModel();
            // Columns 1 to 4 map to name, age, pitcher_batted and pitcher_threw.
            pitcherModel.setName(res.getString(1));
            pitcherModel.setAge(res.getString(2));
            pitcherModel.setBatted(res.getString(3));
            pitcherModel.setThrew(res.getString(4));
            array_list.add(pitcherModel);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public long insertHistoryData(HistoryModel historyModel) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HISTORY_NAME, historyModel.getName());
        values.put(HISTORY_KMH, historyModel.getKmh());
        values.put(HISTORY_MPH, historyModel.getMph());
        values.put(HISTORY_DATE_TIME, historyModel.getDate_time());
        values.put(HISTORY_RECORD_TYPE, historyModel.getRecord_type());
        values.put(HISTORY_GAME_TYPE, historyModel.getGame_type());
        return db.insert(HISTORY_TABLE_NAME, null, values);
    }

    /**
     * Filters history by game_type through a bound argument, so the value is matched exactly
     * instead of being pasted into the SQL; a null type becomes the text "null" through
     * String.valueOf.
     */
    public List<HistoryModel> getHistoryDetails(String type) {
        SQLiteDatabase db = getWritableDatabase();
        List<HistoryModel> array_list = new ArrayList<>();
        Cursor res = db.rawQuery("select * from " + HISTORY_TABLE_NAME + " where " + HISTORY_GAME_TYPE + "=?", new String[]{String.valueOf(type)});
        res.moveToFirst();
        while (!res.isAfterLast()) {
            HistoryModel historyModel = new HistoryModel();
            historyModel.setId(Integer.parseInt(res.getString(0)));
            historyModel.setName(res.getString(1));
            historyModel.setKmh(res.getString(2));
            historyModel.setMph(res.getString(3));
            historyModel.setDate_time(res.getString(4));
            historyModel.setRecord_type(res.getString(5));
            historyModel.setGame_type(res.getString(6));
            array_list.add(historyModel);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    /**
     * Collects the kmh column (index 2) of every history row for the given name as doubles, in
     * query order. Rows whose kmh text is empty are skipped: for stored values "120.5", "" and
     * "98" it returns [120.5, 98.0]. Text that is not a number throws NumberFormatException.
     */
    public List<Double> getReportDetails(String name) {
        SQLiteDatabase db = getWritableDatabase();
        List<Double> array_list = new ArrayList<>();
        // String.valueOf turns a null name into the text "null", which then matches only rows
        // stored with that literal name.
        Cursor res = db.rawQuery("select * from " + HISTORY_TABLE_NAME + " where " + HISTORY_NAME + "=?", new String[]{String.valueOf(name)});
        res.moveToFirst();
        while (!res.isAfterLast()) {
            if (res.getString(2).length() > 0) {
                array_list.add(Double.parseDouble(res.getString(2)));
            }
            res.moveToNext();
        }
        res.close();
        return array_list;
    }
}
