/*
 * Keeps one SQLite table whose schema and column names come from QWD. The helper creates the table
 * on first open and drops and recreates it when the version rises. getQWDByPage turns every stored
 * row of one page into a QWD object, reading each column by name.
 */
package quran.taj.surahyaseen.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import quran.taj.surahyaseen.DataBase.Data.QWD;
import quran.taj.surahyaseen.constants.Constants;

/**
 * Local database holding the q_w_d table that SplashActivity fills.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The file name follows the app name, so changing APP_NAME opens a new, empty database.
     */
    private static final String DATABASE_NAME = Constants.APP_NAME + ".db";
    /**
     * Raising this number makes the next open call onUpgrade, which deletes every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(QWD.CREATE_TABLE_QWD);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The rows come from the server, so they are dropped and fetched again.
        db.execSQL("DROP TABLE IF EXISTS " + QWD.TABLE_NAME_QWD);
        onCreate(db);
    }

    /**
     * queryNumEntries counts every row in the table; the count is narrowed from long to int.
     */
    public int getQWDCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), QWD.TABLE_NAME_QWD);
    }

    /**
     * Rows of one page, in insertion order.
     */
    public ArrayList<QWD> getQWDByPage(String pageId) {
        ArrayList<QWD> list = new ArrayList<>();
        // The page id is bound as a string parameter and rows are sorted by the ID column;
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor c = getReadableDatabase().query(QWD.TABLE_NAME_QWD, null, QWD.COLUMN12_page_id + " = ?",
                new String[]{pageId}, null, null, QWD.COLUMN1_ID)) {
            while (c.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if a named column is not
                // in the result.
                list.add(new QWD(c.getInt(c.getColumnIndexOrThrow(QWD.COLUMN1_ID)),
                        text(c, QWD.COLUMN2_Optical_Id), text(c, QWD.COLUMN3_Word_By_Word),
                        text(c, QWD.COLUMN4_Verse), text(c, QWD.COLUMN5_Sorah), text(c, QWD.COLUMN6_Para),
                        text(c, QWD.COLUMN7_width), text(c, QWD.COLUMN8_height), text(c, QWD.COLUMN9_x_axis),
                        text(c, QWD.COLUMN10_y_axis), text(c, QWD.COLUMN11_box_no), text(c, QWD.COLUMN12_page_id),
                        text(c, QWD.COLUMN13_ayat_id), text(c, QWD.COLUMN14_item_id)));
            }
        }
        return list;
    }

    /**
     * Returns null for a SQL NULL value, so QWD fields may be null.
     */
    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
