/*
 * Keeps the blocker's data in one SQLite database with four tables: app entries per group, app
 * entries for focus mode, the groups themselves, and custom time ranges per group. Groups, their
 * app entries and their time ranges are linked by group_index rather than by row id, which is why
 * updateGroupIndexes shifts all three tables together. Each read method runs a SELECT * and copies
 * columns by position into model objects, so the readers depend on the column order fixed in
 * onCreate.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.CustomTimeModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper
{

    /**
     * Changing the file name makes the helper open a different, empty database.
     */
    public static final String DATABASE_NAME = "blocksite_app.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops every
     * table and its rows.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_BLOCKAPP = "TAB_BLOCKAPP"; // BlockAppItemModel
    public static final String TABLE_FOCUSBLOCKAPP = "TAB_FOCUSBLOCKAPP"; // FocusBlockAppModel
    public static final String TABLE_GROUPDATA = "TAB_GROUPDATA"; // GroupItemModel
    public static final String TABLE_CUSTOMTIME = "TAB_CUSTOMTIME"; // CustomTimeModel

    /**
     * No database is opened here; SQLiteOpenHelper opens or creates it on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /// TABLE_BLOCKAPP
    public long insertBlockApp(BlockAppItemModel mModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The id column is left out so that SQLite assigns it through AUTOINCREMENT.
        values.put("app_name" , mModel.getApp_name());
        values.put("package_name" , mModel.getPackage_name());
        values.put("group_index" , mModel.getGroup_index());
        values.put("type" , mModel.getType());
        // insert returns the new row id, or -1 when the row is rejected, for example when
        // app_name, package_name or type is null and breaks its NOT NULL column.
        long id = db.insert(TABLE_BLOCKAPP, null, values);
        db.close();
        return id;
    }

    /**
     * Returns at most the 50 newest rows, newest first; for example, with ids 1 to 60 it returns
     * ids 60 down to 11.
     */
    public List<BlockAppItemModel> getRecentBlockApps() {
        List<BlockAppItemModel> myDataList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        // ID matches the id column because SQLite column names are case-insensitive.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_BLOCKAPP  + " ORDER BY ID DESC LIMIT 50", null);
        cursor.moveToFirst();
        // On an empty result the loop body never runs and an empty list is returned.
        while (!cursor.isAfterLast()) {
            BlockAppItemModel mitem = new BlockAppItemModel();
            // Indexes follow the TAB_BLOCKAPP column order in onCreate: 0 id, 1 app_name, 2
            // package_name, 3 group_index, 4 type.
            mitem.setId(cursor.getInt(0));
            mitem.setApp_name(cursor.getString(1));
            mitem.setPackage_name(cursor.getString(2));
            mitem.setGroup_index(cursor.getInt(3));
            mitem.setType(cursor.getString(4));

            myDataList.add(mitem);
            cursor.moveToNext();

        }
        cursor.close();
        return myDataList;
    }

    /**
     * Returns every row of one group, with no limit; there is no ORDER BY, so row order is left to
     * SQLite.
     */
    public List<BlockAppItemModel> getBlockAppsByGroup(int group_index) {
        List<BlockAppItemModel> myDataList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_BLOCKAPP  + " where group_index = " + group_index, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            BlockAppItemModel mitem = new BlockAppItemModel();
            mitem.setId(cursor.getInt(0));
            mitem.setApp_name(cursor.getString(1));
            mitem.setPackage_name(cursor.getString(2));
            mitem.setGroup_index(cursor.getInt(3));
            mitem.setType(cursor.getString(4));
            myDataList.add(mitem);
            cursor.moveToNext();
        }
        cursor.close();
        return myDataList;
    }

    public void deleteBlockAppsByGroup(int group_index)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The index is quoted, but the column's INTEGER affinity makes SQLite compare it as a
        // number, so '2' still matches 2.
        String query="delete from "+TABLE_BLOCKAPP+" where group_index='" + group_index +"'";
        db.execSQL(query);
        db.close();
    }

    //// TABLE_FOCUSBLOCKAPP
    public long insertFocusBlockApp(FocusBlockAppModel mModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("app_name" , mModel.getApp_name());
        values.put("package_name" , mModel.getPackage_name());
        values.put("type" , mModel.getType());
        long id = db.insert(TABLE_FOCUSBLOCKAPP, null, values);
        db.close();
        return id;
    }

    public List<FocusBlockAppModel> getRecentFocusBlockApps() {
        List<FocusBlockAppModel> myDataList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_FOCUSBLOCKAPP  + " ORDER BY ID DESC LIMIT 50", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            FocusBlockAppModel mitem = new FocusBlockAppModel();
            mitem.setId(cursor.getInt(0));
            mitem.setApp_name(cursor.getString(1));
            mitem.setPackage_name(cursor.getString(2));
            // type sits at index 3 here because this table has no group_index column.
            mitem.setType(cursor.getString(3));

            myDataList.add(mitem);
            cursor.moveToNext();
        }
        cursor.close();
        return myDataList;
    }

    /// TABLE_GROUPDATA
    public List<GroupItemModel> getRecentGroups() {
        List<GroupItemModel> myDataList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_GROUPDATA  + " ORDER BY ID DESC LIMIT 50", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GroupItemModel mitem = new GroupItemModel();
            mitem.setId(cursor.getInt(0));
            // Indexes follow TAB_GROUPDATA in onCreate: 1 group_index, 2 day_string, 3
            // group_color, 4 group_icon, 5 group_name, 6 is_active, 7 is_fullday.
            mitem.setGroup_index(cursor.getInt(1));
            mitem.setDay_string(cursor.getString(2));

            mitem.setGroup_color(cursor.getInt(3));
            mitem.setGroup_icon(cursor.getString(4));
            mitem.setGroup_name(cursor.getString(5));
            mitem.setIs_active(cursor.getInt(6));
            mitem.setIs_fullday(cursor.getInt(7));

            myDataList.add(mitem);
            cursor.moveToNext();
        }
        cursor.close();
        return myDataList;
    }

    /**
     * The schema does not make group_index unique, so this returns a list of every matching row.
     */
    public List<GroupItemModel> getGroupsByGroupIndex(int group_index) {
        List<GroupItemModel> myDataList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_GROUPDATA  + " where group_index = " + group_index, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GroupItemModel mitem = new GroupItemModel();
            mitem.setId(cursor.getInt(0));
            mitem.setGroup_index(cursor.getInt(1));
            mitem.setDay_string(cursor.getString(2));

            mitem.setGroup_color(cursor.getInt(3));
            mitem.setGroup_icon(cursor.getString(4));
            mitem.setGroup_name(cursor.getString(5));
            mitem.setIs_active(cursor.getInt(6));
            mitem.setIs_fullday(cursor.getInt(7));

            myDataList.add(mitem);
            cursor.moveToNext();
        }
        cursor.close();
        return myDataList;
    }

    /**
     * Overwrites every column except id on the row with id group_id, and returns the number of
     * rows changed, which is 0 when no row has that id.
     */
    public long updateGroup(int group_id, int group_index, String day_string, int group_color, String group_icon, String group_name , int is_active, int is_fullday ) {
        SQLiteDatabase db = this.getWritableDatabase();

        // on below line we are creating a variable for content values.
        ContentValues values = new ContentValues();

        values.put("group_index" , group_index);
        values.put("day_string" , day_string);
        values.put("group_color" , group_color);
        values.put("group_icon" , group_icon);
        values.put("group_name" , group_name);
        values.put("is_active" , is_active);
        values.put("is_fullday" , is_fullday);
        // update the row whose id matches group_id
        long upd = db.update(TABLE_GROUPDATA, values, "id = ?", new String[]{group_id+""});
        db.close();
        return upd;
    }

    /**
     * Changes only is_active; an id that matches no row changes nothing and raises no error.
     */
    public void updateGroupActive(int group_id, int is_active) {
        String query= "UPDATE "+TABLE_GROUPDATA+" SET is_active="+is_active+" WHERE id="+group_id;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(query);
        db.close();
    }

    /**
     * Removes only the TAB_GROUPDATA row with this id; TAB_BLOCKAPP and TAB_CUSTOMTIME rows with
     * its group_index stay, because they are keyed by index and not by id.
     */
    public void deleteGroup(int group_id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_GROUPDATA, "id=" + group_id, null);

    }

    // Drops what is left under a deleted group's index, then moves every group above it down one,
    // with its items and time ranges.
    public void updateGroupIndexes(int index) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] args = new String[]{index + ""};
        // The deletes must run before the shifts. With indexes 0, 1, 2, 3 and index 1, the rows at
        // 1 go first, then 2 becomes 1 and 3 becomes 2. If the shifts ran first, group 2's rows
        // would move down to 1 and then be deleted.
        db.delete(TABLE_GROUPDATA, "group_index = ?", args);
        db.delete(TABLE_BLOCKAPP, "group_index = ?", args);
        db.delete(TABLE_CUSTOMTIME, "group_index = ?", args);
        // All three tables shift by the same rule, so each app entry and time range still points
        // at the same group after the move.
        db.execSQL("UPDATE " + TABLE_GROUPDATA + " SET group_index = group_index - 1 WHERE group_index > ?", new Object[]{index});
        db.execSQL("UPDATE " + TABLE_BLOCKAPP + " SET group_index = group_index - 1 WHERE group_index > ?", new Object[]{index});
        db.execSQL("UPDATE " + TABLE_CUSTOMTIME + " SET group_index = group_index - 1 WHERE group_index > ?", new Object[]{index});
        db.close();
    }


    /// TABLE_CUSTOMTIME
    public List<CustomTimeModel> getCustomTimesByGroup(int group_index) {
        List<CustomTimeModel> myDataList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CUSTOMTIME  + " where group_index = " + group_index, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CustomTimeModel mitem = new CustomTimeModel();
            mitem.setId(cursor.getInt(0));
            mitem.setGroup_index(cursor.getInt(1));

            // Columns 2 to 5 hold the start and end as numbers; 6 and 7 hold their text forms,
            // which are NOT NULL.
            mitem.setFrom_hour(cursor.getInt(2));
            mitem.setFrom_min(cursor.getInt(3));
            mitem.setTo_hour(cursor.getInt(4));
            mitem.setTo_min(cursor.getInt(5));
            mitem.setFrom_TimeTxt(cursor.getString(6));
            mitem.setTo_TimeTxt(cursor.getString(7));

            myDataList.add(mitem);
            cursor.moveToNext();
        }
        cursor.close();
        return myDataList;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the column order here sets the cursor
        // indexes that every reader uses.
        db.execSQL("CREATE TABLE " + TABLE_BLOCKAPP + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, app_name VARCHAR (255) NOT NULL, package_name VARCHAR (255) NOT NULL, group_index INTEGER, type VARCHAR (255) NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_FOCUSBLOCKAPP + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, app_name VARCHAR (255) NOT NULL, package_name VARCHAR (255) NOT NULL, type VARCHAR (255) NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_GROUPDATA + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, group_index INTEGER, day_string VARCHAR (255) NOT NULL, group_color INTEGER, group_icon VARCHAR (255) NOT NULL, group_name VARCHAR (255) NOT NULL, is_active INTEGER, is_fullday INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_CUSTOMTIME + " ( id INTEGER PRIMARY KEY AUTOINCREMENT, group_index INTEGER, from_hour INTEGER, from_min INTEGER, to_hour INTEGER, to_min INTEGER, from_TimeTxt VARCHAR (255) NOT NULL, to_TimeTxt VARCHAR (255) NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped, so all stored rows are lost on an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BLOCKAPP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FOCUSBLOCKAPP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GROUPDATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMTIME);
        // The tables are rebuilt empty with the current schema.
        onCreate(db);
    }
}
