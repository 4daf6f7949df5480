/*
 * Builds the SQL statements for the FAVOURITE table once, in a static initializer, taking every
 * column name from the DAO's properties.
 */
package db;

import com.selravel.bean.db.model.FavouriteDao;

import org.greenrobot.greendao.Property;

public final class FavouriteSchema {
	
	public static final String markNightSql;
	
	public static final String resetDodSql;
	
	public static final String resetNightSql;
	
	public static final String addLocateIdSql;
	
	static {
		Property isNight = FavouriteDao.Properties.IsNight;
		// LIKE "2018%" matches titles that start with 2018, and those rows get the night flag set
		// to 1.
		markNightSql = "update FAVOURITE set " + isNight.columnName + " = 1 where " + FavouriteDao.Properties.Title.columnName + " like \"2018%\"";
		resetDodSql = "update FAVOURITE set " + isNight.columnName + " = 0 where " + FavouriteDao.Properties.Type.columnName + " = \"dod\"";
		resetNightSql = "update FAVOURITE set " + isNight.columnName + " = 0";
		// The column is added with no declared type, so SQLite gives it no type affinity.
		addLocateIdSql = "alter table FAVOURITE add column "+ FavouriteDao.Properties.LocateId.columnName;
	}
	
}
