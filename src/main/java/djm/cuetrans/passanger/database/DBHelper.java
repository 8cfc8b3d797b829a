/*
 * Keeps two on-device SQLite tables: notifications in al_tasnim_trans and saved addresses in the
 * table whose name, columns and create statement come from SaveAddress. onCreate builds both
 * tables, and onUpgrade drops and rebuilds both, so raising the version discards all stored rows.
 * Callers insert, query, mark read, count and delete rows. Each query except deleteAllAlerts
 * filters by a user id passed as a bound argument rather than spliced into the SQL. The address
 * write and delete methods close the database in a finally block, while the read methods close
 * only their cursor.
 */
package djm.cuetrans.passanger.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import djm.cuetrans.passanger.model.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Local storage for notifications and saved addresses.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
     * both tables.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "al_tasnim_passanger.db";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The timestamp column is filled by SQLite at insert time as UTC text such as 2000-01-01
        // 12:00:00, which sorts correctly as a string. notification_timestamp holds whatever text
        // the caller passes.
        String CREATE_ALTASNIM = "CREATE TABLE al_tasnim_trans("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "title TEXT,"
                + "message TEXT,"
                + "user_id TEXT,"
                + "message_status INTEGER,"
                + "timestamp DATETIME DEFAULT CURRENT_TIMESTAMP,"
                + "notification_timestamp TEXT)";

        db.execSQL(CREATE_ALTASNIM);
        // The address schema is taken from SaveAddress so the column names in the create statement
        // match those used by the query methods below.
        db.execSQL(SaveAddress.CREATE_ADDRESS_TABLE);
        Log.i("TABLE-CREATION-SAVE", SaveAddress.CREATE_ADDRESS_TABLE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped whatever oldVersion is, so every notification and saved address
        // is lost on any upgrade.
        db.execSQL("DROP TABLE IF EXISTS al_tasnim_trans");
        db.execSQL("DROP TABLE IF EXISTS " + SaveAddress.TABLE_NAME);
        onCreate(db);


    }

    /**
     * Returns the row id from SQLiteDatabase.insert, or -1 if that insert fails. A message_status
     * of 0 is what getUnreadNotificationCount counts as unread, and updateNotificationReadStatus
     * sets it to 1.
     */
    public long insertNotification(String title, String message, String notification_timestamp, int message_status, String user_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", message);
        values.put("notification_timestamp", notification_timestamp);
        values.put("message_status", message_status);
        values.put("user_id", user_id);
        // id and timestamp are left out so SQLite fills them from AUTOINCREMENT and
        // CURRENT_TIMESTAMP.
        long id = db.insert("al_tasnim_trans", null, values);
        Log.d("Inserted", title+message+user_id);
        db.close(); // Closing database connection
        return id;
    }

    /**
     * The table has no key, so inserting the same type for the same user again adds a second row
     * rather than replacing the first. The row id returned by insert is not examined, so the
     * result only reports whether an SQLException reached the catch block.
     */
    public boolean insertAddress(String addresstype, boolean isTasnim, String fulladdress, String lattitude, String longitutde, String address_code,String userid) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean stat = false;
        try {
            ContentValues values = new ContentValues();
            values.put(SaveAddress.ADDRESS_TYPE, addresstype);
            // ContentValues stores the boolean as 1 or 0, and getAddressInfo reads it back with
            // getInt() == 1.
            values.put(SaveAddress.IS_TASNIM, isTasnim);
            values.put(SaveAddress.FULL_ADDRESS, fulladdress);
            values.put(SaveAddress.LATTITUDE, lattitude);
            values.put(SaveAddress.LONGITUDE, longitutde);
            values.put(SaveAddress.LOCATION_CODE, address_code);
            values.put(SaveAddress.USERID, userid);

            db.insert(SaveAddress.TABLE_NAME, null, values);
            stat = true;
            Log.d("Inserted", addresstype+" --> ISTASNIM "+isTasnim);
        } catch (SQLException se) {
            stat = false;
            se.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return stat;
    }


    /**
     * Returns how many rows match both type and user, not a yes or no. For example, two inserts of
     * HOME for one user give 2 here.
     */
    public int getAddressStatus(String addresstype,String userid) {
        String selectQuery = "SELECT  * FROM " + SaveAddress.TABLE_NAME + " where " + SaveAddress.ADDRESS_TYPE + " = ? AND  "+SaveAddress.USERID+" = ? ";

        SQLiteDatabase db = this.getReadableDatabase();
        Log.i("GET QUERY-->", selectQuery);

        // String.valueOf on a null reference yields the text "null", so a null argument matches
        // only rows storing that literal text and never SQL NULL.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(addresstype), String.valueOf(userid)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Returns every matching row in cursor order, or an empty list when none match. The user id
     * column is not copied into the objects.
     */
    public List<SaveAddress> getAddressInfo(String addressType,String userid) {
        List<SaveAddress> addresses = new ArrayList<SaveAddress>();

        String selectQuery = "SELECT  * FROM " + SaveAddress.TABLE_NAME;
        selectQuery += " where " + SaveAddress.ADDRESS_TYPE + "=? AND "+SaveAddress.USERID+" = ? ";
        Log.i("GET QUERY-->", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(addressType), String.valueOf(userid)});

        if (cursor.moveToFirst()) {
            do {
                SaveAddress address = new SaveAddress();
                address.setAddresstype(cursor.getString(cursor.getColumnIndex(SaveAddress.ADDRESS_TYPE)));
                address.setFulladdress(cursor.getString(cursor.getColumnIndex(SaveAddress.FULL_ADDRESS)));
                address.setLattitude(cursor.getString(cursor.getColumnIndex(SaveAddress.LATTITUDE)));
                address.setLongitude(cursor.getString(cursor.getColumnIndex(SaveAddress.LONGITUDE)));
                address.setLocationCode(cursor.getString(cursor.getColumnIndex(SaveAddress.LOCATION_CODE)));
                // Any stored value other than 1 maps to false.
                address.setIsTasnimLocation(cursor.getInt(cursor.getColumnIndex(SaveAddress.IS_TASNIM)) == 1);

                addresses.add(address);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return addresses;
    }

    /**
     * Selects by exact full-address text instead of type and maps each row the same way
     * getAddressInfo does.
     */
    public List<SaveAddress> getOthersAddressInfo(String fulladdress,String userid) {
        List<SaveAddress> addresses = new ArrayList<SaveAddress>();

        String selectQuery = "SELECT  * FROM " + SaveAddress.TABLE_NAME;
        selectQuery += " where " + SaveAddress.FULL_ADDRESS + "=? AND "+SaveAddress.USERID+"=? ";
        Log.i("GET QUERY-->", selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fulladdress), String.valueOf(userid)});

        if (cursor.moveToFirst()) {
            do {
                SaveAddress address = new SaveAddress();
                address.setAddresstype(cursor.getString(cursor.getColumnIndex(SaveAddress.ADDRESS_TYPE)));
                address.setFulladdress(cursor.getString(cursor.getColumnIndex(SaveAddress.FULL_ADDRESS)));
                address.setLattitude(cursor.getString(cursor.getColumnIndex(SaveAddress.LATTITUDE)));
                address.setLongitude(cursor.getString(cursor.getColumnIndex(SaveAddress.LONGITUDE)));
                address.setLocationCode(cursor.getString(cursor.getColumnIndex(SaveAddress.LOCATION_CODE)));
                address.setIsTasnimLocation(cursor.getInt(cursor.getColumnIndex(SaveAddress.IS_TASNIM)) == 1);

                addresses.add(address);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return addresses;
    }

    /**
     * Removes every row with this type for the user and returns true even when no row matched,
     * since only an SQLException yields false.
     */
    public boolean deleteSavedAddress(String addressType,String userId) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean success = false;
        try {

            String query = "DELETE FROM " + SaveAddress.TABLE_NAME + " where " + SaveAddress.ADDRESS_TYPE + "=? AND "+SaveAddress.USERID+" = ? ";
            db.execSQL(query, new Object[]{String.valueOf(addressType), String.valueOf(userId)});
 success = true;
        } catch (SQLException se) {
            se.printStackTrace();
        } finally {
            db.close();
        }

        return success;
    }

    /**
     * Same as deleteSavedAddress, but matches on exact full-address text, so all duplicates of
     * that address for the user go at once.
     */
    public boolean deleteOtherAddress(String fullAddress,String userId) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean success = false;
        try {

            String query = "DELETE FROM " + SaveAddress.TABLE_NAME + " where " + SaveAddress.FULL_ADDRESS + "=? AND "+SaveAddress.USERID+" = ? ";
            db.execSQL(query, new Object[]{String.valueOf(fullAddress), String.valueOf(userId)});
            success = true;
        } catch (SQLException se) {
            se.printStackTrace();
        } finally {
            db.close();
        }

        return success;
    }


    /**
     * Orders rows oldest first by the SQLite insert timestamp. message_status and user_id are not
     * copied into the Notification objects.
     */
    public List<Notification> getAllNotification(String userid) {
        List<Notification> notificationList = new ArrayList<Notification>();

        String selectQuery = "SELECT  * FROM al_tasnim_trans where user_id=? ORDER BY timestamp ASC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userid)});

        if (cursor.moveToFirst()) {
            do {
                Notification notification = new Notification();
                notification.setId(cursor.getInt(cursor.getColumnIndex("id")));
                notification.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                notification.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                notification.setTimestamp(cursor.getString(cursor.getColumnIndex("timestamp")));
                notification.setNotification_timestamp(cursor.getString(cursor.getColumnIndex("notification_timestamp")));
                notificationList.add(notification);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return notificationList;
    }

    public void updateNotificationReadStatus(String userid) {
        // Marks every notification of the user as read in one statement, not a single message.
        String updateQuery = "UPDATE al_tasnim_trans SET message_status = 1 WHERE user_id = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(updateQuery, new Object[]{String.valueOf(userid)});
    }

    public int getUnreadNotificationCount(String userid) {
        // The count comes from the size of the cursor over the full matching rows, with 0 when the
        // user has nothing unread.
        String selectQuery = "SELECT  * FROM al_tasnim_trans where message_status = 0 AND user_id = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(userid)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Clears notifications for every user, with no user filter, and leaves saved addresses
     * untouched.
     */
    public boolean deleteAllAlerts() {
        boolean stat=false;

        try {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM " + "al_tasnim_trans ";
        db.execSQL(query);
            stat=true;
    } catch (SQLException se) {
        se.printStackTrace();
    }
        return stat;
    }
}
