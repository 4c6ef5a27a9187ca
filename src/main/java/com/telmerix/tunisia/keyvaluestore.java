/*
 * Opens or creates an SQLite file holding table main of text keys and blob values, lists its keys,
 * and turns one stored blob back into an object by decrypting it with a password.
 */
package com.telmerix.tunisia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import java.util.ArrayList;

// Keys and values in an SQLite file (table main); a value is an object encrypted with a password as
// RandomAccessFile.encryptObject does.
public class keyvaluestore {
    private SQLiteDatabase _sql;

    public String _initialize(BA ba, String dir, String fileName) {
        _sql = SQLiteDatabase.openOrCreateDatabase(new java.io.File(dir, fileName), null);
        _sql.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
        return "";
    }

    public BA.IterableList _allkeys() {
        ArrayList<Object> keys = new ArrayList<>();
        Cursor cursor = _sql.rawQuery("SELECT key FROM main", null);
        while (cursor.moveToNext()) {
            keys.add(cursor.getString(0));
        }
        cursor.close();
        // The keys are copied out and the cursor closed first, so the returned list does not
        // depend on the database staying open.
        return new BA.IterableList() {
            public Object Get(int index) {
                return keys.get(index);
            }

            public int getSize() {
                return keys.size();
            }
        };
    }

    public Object _deserialize(String key, String password) throws Exception {
        Cursor cursor = _sql.rawQuery("SELECT value FROM main WHERE key = ?", new String[]{key});
        // Only the first row is read; key is the table's primary key, so there is at most one.
        cursor.moveToFirst();
        byte[] value = cursor.getBlob(0);
        cursor.close();
        return RandomAccessFile.decryptObject(value, password);
    }
}
