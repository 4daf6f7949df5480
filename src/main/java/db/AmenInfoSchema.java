/*
 * Holds ALTER TABLE statements that each add one column to amen_info. Column names come from the
 * DAO's property metadata, so the SQL stays in step with the mapped entity; three columns are text
 * and the for-you column is integer.
 */
package db;

import com.selravel.bean.db.model.AmenInfoDbTableDao;

public final class AmenInfoSchema {
	public static final String vodDayLocateIdSql = "alter table amen_info add column " + AmenInfoDbTableDao.Properties.VodDayLocateId.columnName + " text;";
	public static final String vodNightLocateIdSql = "alter table amen_info add column " + AmenInfoDbTableDao.Properties.VodNightLocateId.columnName + " text;";
	
	public static final String dodLocateIdSql = "alter table amen_info add column " + AmenInfoDbTableDao.Properties.DodLocateId.columnName + " text;";
	
	public static final String forYouAmenSql = "alter table amen_info add column " + AmenInfoDbTableDao.Properties.ForYouAmen.columnName + " integer;";
}
