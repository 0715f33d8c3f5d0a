// Small working replacement for afinal's (net.tsz.afinal, not served by any registry) table description.
package net.tsz.afinal.db.table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * How a class is kept in SQLite: the table (@Table name, else the class name with dots as
 * underscores), the key (@Id field, else a field named id or _id) and one column per field of a
 * simple type (text, whole or real numbers, boolean), static and transient fields left out.
 */
public class TableInfo {

	private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();

	private final String tableName;
	private final Field idField;
	private final String idColumn;
	private final List<Field> columns;
	private boolean checkDatabese;

	private TableInfo(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		tableName = table != null && table.name().length() > 0 ? table.name() : clazz.getName().replace('.', '_');
		List<Field> fields = new ArrayList<Field>();
		Field id = null;
		String idName = null;
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f.getType()) == null) {
					continue;
				}
				f.setAccessible(true);
				fields.add(f);
				Id ann = f.getAnnotation(Id.class);
				if (ann != null && id == null) {
					id = f;
					idName = ann.column().length() > 0 ? ann.column() : f.getName();
				}
			}
		}
		if (id == null) {
			for (Field f : fields) {
				if (f.getName().equals("id") || f.getName().equals("_id")) {
					id = f;
					idName = f.getName();
					break;
				}
			}
		}
		idField = id;
		idColumn = idName;
		columns = Collections.unmodifiableList(fields);
	}

	public static synchronized TableInfo get(Class<?> clazz) {
		TableInfo info = TABLES.get(clazz);
		if (info == null) {
			info = new TableInfo(clazz);
			TABLES.put(clazz, info);
		}
		return info;
	}

	/** SQLite type for a field type, or null when the type is not kept. */
	public static String sqlType(Class<?> type) {
		if (type == String.class || type == char.class || type == Character.class) {
			return "TEXT";
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == byte.class || type == Byte.class
				|| type == boolean.class || type == Boolean.class || type == java.util.Date.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return null;
	}

	public String getTableName() {
		return tableName;
	}

	/** The key field, or null when the class has none. */
	public Field getIdField() {
		return idField;
	}

	public String getIdColumn() {
		return idColumn;
	}

	/** Column name of a kept field. */
	public String getColumn(Field f) {
		return f == idField ? idColumn : f.getName();
	}

	/** Every kept field, the key included. */
	public List<Field> getColumns() {
		return columns;
	}

	/** True when the key is a number that SQLite hands out (AUTOINCREMENT). */
	public boolean isAutoId() {
		return idField != null && "INTEGER".equals(sqlType(idField.getType()))
				&& idField.getType() != boolean.class && idField.getType() != Boolean.class;
	}

	public boolean isCheckDatabese() {
		return checkDatabese;
	}

	public void setCheckDatabese(boolean checkDatabese) {
		this.checkDatabese = checkDatabese;
	}
}
