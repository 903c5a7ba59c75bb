/*
 * A stand-in for SQLCipher's net.sqlcipher.Cursor (net.zetetic:android-database-sqlcipher), whose native library
 * does not load on the JVM host. Only what greenDAO's encrypted path calls. It does NOT encrypt.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
