/*
 * Shared SQLiteOpenHelper that creates and drops tables for afinal entity classes. onCreate makes
 * no tables; they are created on demand through checkTableExist. On upgrade, a supplied listener
 * handles the change. Without one, the PastUser table is dropped and the User table is made sure
 * to exist. tableIsExist remembers a positive answer in the class's TableInfo, and dropTable
 * clears that mark so the next check asks SQLite again.
 */
package utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.PastUser;
import model.User;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.SqlBuilder;
import net.tsz.afinal.db.table.TableInfo;

public class MySqliteOpenHelper extends SQLiteOpenHelper {

    private FinalDb.DbUpdateListener mDbUpdateListener;
    private FinalDb finalDb;

    private MySqliteOpenHelper(Context context, String name, int version, FinalDb.DbUpdateListener dbUpdateListener, FinalDb finalDb) {
        super(context, name, null, version);
        this.mDbUpdateListener = dbUpdateListener;
        this.finalDb = finalDb;

    }
    private static MySqliteOpenHelper mySqliteOpenHelper;

    /**
     * Only the first call's arguments build the helper. Later calls return it unchanged.
     */
    public static final MySqliteOpenHelper getInstance(Context context, String name, int version, FinalDb.DbUpdateListener dbUpdateListener, FinalDb finalDb) {
        if (mySqliteOpenHelper == null) {
            mySqliteOpenHelper = new MySqliteOpenHelper(context, name, version, dbUpdateListener, finalDb);
        }
        return mySqliteOpenHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (mDbUpdateListener != null) {
            mDbUpdateListener.onUpgrade(db, oldVersion, newVersion);
        } else {
            dropTable(PastUser.class, db);//删除表
            checkTableExist(User.class, db);//创建表
        }
    }

    /**
     * drop table
     */
    public void dropTable(Class<?> clazz, SQLiteDatabase db) {
        // Creating the table first, if it is missing, keeps the plain DROP TABLE below from
        // failing.
        checkTableExist(clazz, db);
        TableInfo table = TableInfo.get(clazz);
        String sql = "DROP TABLE " + table.getTableName();
        db.execSQL(sql);
        // Clears the remembered existence so that a later checkTableExist recreates the table.
        table.setCheckDatabese(false);
    }



    /**
     * check table exist
     */
    public void checkTableExist(Class<?> clazz, SQLiteDatabase db) {
        boolean isExist = tableIsExist(TableInfo.get(clazz),db);
        if (!isExist) {
            String sql = SqlBuilder.getCreatTableSQL(clazz);
            db.execSQL(sql);
        }
    }

    /**
     * table is exist
     */
    private boolean tableIsExist(TableInfo table,SQLiteDatabase db) {
        // A table already found once is not looked up again.
        if (table.isCheckDatabese()) {
            return true;
        }
        Cursor cursor = null;
        try {
            // sqlite_master has one row per table, so a count above zero means the table exists.
            String sql = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name = ? ";
            cursor = db.rawQuery(sql, new String[]{table.getTableName()});
            if (cursor != null && cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    table.setCheckDatabese(true);
                    return true;
                }
            }
        } catch (Exception e) {
            // A failed lookup is printed and reported as missing, which leads checkTableExist to
            // try a CREATE.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }
}
