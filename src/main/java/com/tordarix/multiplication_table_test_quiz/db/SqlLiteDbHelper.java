package com.tordarix.multiplication_table_test_quiz.db;

import android.app.Activity;
import android.content.Context;

import com.tordarix.multiplication_table_test_quiz.preference.PreferenceConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * The quiz store: a SQLCipher database shipped in assets, opened with the passphrase that
 * CommonFunction.getMixCapSMSP saves. It holds the AES key and IV and the encrypted questions.
 */
public class SqlLiteDbHelper {
    private static final String DB_NAME = "quiz_store.db";
    private final Context context;

    public SqlLiteDbHelper(Context context) {
        this.context = context;
    }

    /** Copies the store from assets to the app's database path when it is not there yet. */
    public void openDataBase() {
        File dbFile = context.getDatabasePath(DB_NAME);
        if (dbFile.exists())
            return;
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0)
                out.write(buffer, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The AES key (entry 0) and IV (entry 1). */
    public ArrayList<String> Get_IvrKey(Activity activity) {
        return readFirstRow(activity, "SELECT aes_key, aes_iv FROM ivr_key");
    }

    /** The base64 AES text of the questions. */
    public String Get_ChapterDeatil(Activity activity) {
        return readFirstRow(activity, "SELECT detail FROM chapter_detail").get(0);
    }

    private ArrayList<String> readFirstRow(Context context, String sql) {
        String passphrase = PreferenceConnector.readString(context, "AKBEDYbcd", "");
        SQLiteDatabase database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(),
                passphrase, null, SQLiteDatabase.OPEN_READONLY);
        ArrayList<String> row = new ArrayList<String>();
        try {
            Cursor cursor = database.rawQuery(sql, new String[0]);
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++)
                    row.add(cursor.getString(i));
            }
            cursor.close();
        } finally {
            database.close();
        }
        return row;
    }
}
