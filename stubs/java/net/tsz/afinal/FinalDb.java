// Small working replacement for afinal's FinalDb (net.tsz.afinal, not served by any registry):
// a small reflection ORM over android.database.sqlite.
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.db.sqlite.SqlBuilder;
import net.tsz.afinal.db.table.TableInfo;

/**
 * Keeps objects in the app database afinal.db, one table per class (see TableInfo), each table
 * made on first use. Values always go in as parameters; a where fragment from the caller is
 * used as it is. save inserts; an object whose numeric key is 0 gets the key SQLite hands out,
 * an object that already has a key replaces the row with that key.
 */
public class FinalDb {

	/** Takes over the upgrade of the database. */
	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private static final String DB_NAME = "afinal.db";
	private static FinalDb instance;

	private final Context appContext;
	private final SQLiteDatabase db;
	private final Set<String> checkedTables = new HashSet<String>();

	private FinalDb(Context appContext) {
		this.appContext = appContext;
		this.db = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/** The database of this app; one instance per application. */
	public static synchronized FinalDb create(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.appContext != app) {
			instance = new FinalDb(app);
		}
		return instance;
	}

	public void save(Object entity) {
		TableInfo table = checkTableExist(entity.getClass());
		List<String> names = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		boolean newAutoId = false;
		for (Field f : table.getColumns()) {
			Object value = get(f, entity);
			if (f == table.getIdField() && table.isAutoId() && (value == null || ((Number) value).longValue() == 0)) {
				newAutoId = true;
				continue;
			}
			names.add(SqlBuilder.quote(table.getColumn(f)));
			values.add(value);
		}
		StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(SqlBuilder.quote(table.getTableName()));
		if (names.isEmpty()) {
			sql.append(" DEFAULT VALUES");
		} else {
			sql.append(" (").append(join(names)).append(") VALUES (");
			for (int i = 0; i < names.size(); i++) {
				sql.append(i == 0 ? "?" : ", ?");
			}
			sql.append(")");
		}
		SQLiteStatement statement = db.compileStatement(sql.toString());
		try {
			for (int i = 0; i < values.size(); i++) {
				bind(statement, i + 1, values.get(i));
			}
			long rowId = statement.executeInsert();
			if (newAutoId && rowId != -1) {
				Field id = table.getIdField();
				Class<?> type = id.getType();
				try {
					if (type == int.class || type == Integer.class) {
						id.set(entity, (int) rowId);
					} else if (type == long.class || type == Long.class) {
						id.set(entity, rowId);
					} else if (type == short.class || type == Short.class) {
						id.set(entity, (short) rowId);
					} else if (type == byte.class || type == Byte.class) {
						id.set(entity, (byte) rowId);
					} else if (type == java.util.Date.class) {
						id.set(entity, new java.util.Date(rowId));
					}
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		} finally {
			statement.close();
		}
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return findAllByWhere(clazz, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		TableInfo table = checkTableExist(clazz);
		return query(clazz, table, strWhere, null);
	}

	/** The object whose key is id, or null. */
	public <T> T findById(Object id, Class<T> clazz) {
		TableInfo table = checkTableExist(clazz);
		List<T> list = query(clazz, table, SqlBuilder.quote(needId(table)) + " = ?", new String[] {String.valueOf(id)});
		return list.isEmpty() ? null : list.get(0);
	}

	public void deleteAll(Class<?> clazz) {
		deleteByWhere(clazz, null);
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		TableInfo table = checkTableExist(clazz);
		db.delete(SqlBuilder.quote(table.getTableName()), empty(strWhere) ? null : strWhere, null);
	}

	public void deleteById(Class<?> clazz, Object id) {
		TableInfo table = checkTableExist(clazz);
		db.delete(SqlBuilder.quote(table.getTableName()), SqlBuilder.quote(needId(table)) + " = ?", new String[] {String.valueOf(id)});
	}

	private TableInfo checkTableExist(Class<?> clazz) {
		TableInfo table = TableInfo.get(clazz);
		if (checkedTables.add(table.getTableName())) {
			db.execSQL(SqlBuilder.getCreatTableSQL(clazz));
		}
		return table;
	}

	private <T> List<T> query(Class<T> clazz, TableInfo table, String where, String[] args) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery("SELECT * FROM " + SqlBuilder.quote(table.getTableName())
				+ (empty(where) ? "" : " WHERE " + where), args);
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				T entity = constructor.newInstance();
				for (Field f : table.getColumns()) {
					int index = cursor.getColumnIndex(table.getColumn(f));
					if (index >= 0) {
						set(f, entity, cursor, index);
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("FinalDb cannot build " + clazz.getName(), e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private static String needId(TableInfo table) {
		if (table.getIdField() == null) {
			throw new IllegalStateException("table " + table.getTableName() + " has no id field");
		}
		return table.getIdColumn();
	}

	private static Object get(Field f, Object entity) {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void bind(SQLiteStatement statement, int index, Object value) {
		if (value == null) {
			statement.bindNull(index);
		} else if (value instanceof Boolean) {
			statement.bindLong(index, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof java.util.Date) {
			statement.bindLong(index, ((java.util.Date) value).getTime());
		} else if (value instanceof Float || value instanceof Double) {
			statement.bindDouble(index, ((Number) value).doubleValue());
		} else if (value instanceof Number) {
			statement.bindLong(index, ((Number) value).longValue());
		} else {
			statement.bindString(index, value.toString());
		}
	}

	private static void set(Field f, Object entity, Cursor cursor, int index) throws IllegalAccessException {
		Class<?> type = f.getType();
		if (cursor.isNull(index)) {
			if (!type.isPrimitive()) {
				f.set(entity, null);
			}
			return;
		}
		if (type == String.class) {
			f.set(entity, cursor.getString(index));
		} else if (type == int.class || type == Integer.class) {
			f.set(entity, cursor.getInt(index));
		} else if (type == long.class || type == Long.class) {
			f.set(entity, cursor.getLong(index));
		} else if (type == short.class || type == Short.class) {
			f.set(entity, cursor.getShort(index));
		} else if (type == byte.class || type == Byte.class) {
			f.set(entity, (byte) cursor.getInt(index));
		} else if (type == boolean.class || type == Boolean.class) {
			f.set(entity, cursor.getInt(index) != 0);
		} else if (type == float.class || type == Float.class) {
			f.set(entity, cursor.getFloat(index));
		} else if (type == double.class || type == Double.class) {
			f.set(entity, cursor.getDouble(index));
		} else if (type == char.class || type == Character.class) {
			String s = cursor.getString(index);
			if (s.length() > 0) {
				f.set(entity, s.charAt(0));
			}
		} else if (type == java.util.Date.class) {
			f.set(entity, new java.util.Date(cursor.getLong(index)));
		}
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static String join(List<String> parts) {
		StringBuilder sb = new StringBuilder();
		for (String p : parts) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(p);
		}
		return sb.toString();
	}
}
