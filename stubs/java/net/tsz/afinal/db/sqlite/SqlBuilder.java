// Small working replacement for afinal's (net.tsz.afinal, not served by any registry) SQL builder.
package net.tsz.afinal.db.sqlite;

import java.lang.reflect.Field;

import net.tsz.afinal.db.table.TableInfo;

/** Builds the statements FinalDb runs; values always go in as ? parameters. */
public class SqlBuilder {

	/** CREATE TABLE IF NOT EXISTS with one typed column per kept field. */
	public static String getCreatTableSQL(Class<?> clazz) {
		TableInfo table = TableInfo.get(clazz);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.getTableName())).append(" (");
		boolean first = true;
		if (table.getIdField() != null) {
			sql.append(quote(table.getIdColumn()));
			sql.append(table.isAutoId() ? " INTEGER PRIMARY KEY AUTOINCREMENT"
					: " " + TableInfo.sqlType(table.getIdField().getType()) + " PRIMARY KEY");
			first = false;
		}
		for (Field f : table.getColumns()) {
			if (f == table.getIdField()) {
				continue;
			}
			if (!first) {
				sql.append(", ");
			}
			sql.append(quote(f.getName())).append(' ').append(TableInfo.sqlType(f.getType()));
			first = false;
		}
		return sql.append(")").toString();
	}

	public static String quote(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
}
