/*
 * A stand-in for SQLCipher's net.sqlcipher.CursorWrapper: a platform cursor seen as a SQLCipher cursor.
 * It does NOT encrypt (see database/SQLiteDatabase).
 */
package net.sqlcipher;

public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
