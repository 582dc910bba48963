// Stand-in for SQLCipher for Android on the tests' class path only: the real AAR, which the app
// compiles against, loads a native library built for Android devices. This keeps the real
// signatures of the members the app calls and hands them on to sqlite-jdbc's SQLCipher 4 driver,
// so the passphrase really decides whether the store opens.
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import org.sqlite.mc.SQLiteMCConfig;
import org.sqlite.mc.SQLiteMCSqlCipherConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sqlcipher.MatrixCursor;

public class SQLiteDatabase {
    public static final int OPEN_READONLY = 1;

    public interface CursorFactory {
    }

    private final Connection connection;

    private SQLiteDatabase(Connection connection) {
        this.connection = connection;
    }

    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        SQLiteMCConfig config = SQLiteMCSqlCipherConfig.getV4Defaults().withKey(password).build();
        config.setReadOnly((flags & OPEN_READONLY) != 0);
        try {
            return new SQLiteDatabase(config.createConnection("jdbc:sqlite:" + path));
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; selectionArgs != null && i < selectionArgs.length; i++)
                statement.setString(i + 1, selectionArgs[i]);
            ResultSet rows = statement.executeQuery();
            String[] columns = new String[rows.getMetaData().getColumnCount()];
            for (int i = 0; i < columns.length; i++)
                columns[i] = rows.getMetaData().getColumnName(i + 1);
            MatrixCursor cursor = new MatrixCursor(columns);
            while (rows.next()) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++)
                    row[i] = rows.getObject(i + 1);
                cursor.addRow(row);
            }
            return cursor;
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public void close() {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }
}
