package com.selravel.storage.db.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selravel.bean.DamId;
import com.selravel.velberia.model.Marker;
import com.selravel.yuku.alkitab.base.model.MVersionDBP;
import com.selravel.yuku.alkitab.base.storage.DbHelper;
import com.selravel.yuku.alkitab.base.storage.MarkerDao;

import java.util.ArrayList;
import java.util.List;

import app.amen.FavoriteMarkerRepository;
import marker.MarkerRepository;

public class VersionsDB extends BaseDB{

    public static boolean isNewDamId(String damId) {
        // Checks the fourth character from the end. An id shorter than four characters throws
        // StringIndexOutOfBoundsException.
        return damId.charAt(damId.length() - 4) == 'N';
    }

    /**
     * The versions of the text server kept in table "version" (version_src "dbp"): version_code is
     * the preset name, volumes_old and volumes_new the dam ids of the two testaments.
     */
    public List<MVersionDBP> getDbpVersions() {
        SQLiteDatabase dbR = mDBHelper.getReadableDatabase();
        Cursor cursor = dbR.query("version", new String[]{"version_code", "version_name", "language_code", "volumes_old"},
                "version_src = ?", new String[]{MVersionDBP.SRC_DBP}, null, null, "_id asc");
        List<MVersionDBP> versions = new ArrayList<>();
        while (cursor.moveToNext()) {
            MVersionDBP version = new MVersionDBP();
            version.preset_name = cursor.getString(0);
            version.shortName = version.longName = cursor.getString(1);
            version.locale = cursor.getString(2);
            version.dam6 = cursor.getString(3).substring(0, 6);
            version.cache_active = true;
            versions.add(version);
        }
        cursor.close();
        return versions;
    }

    /** Keeps the version in table "version" while it is active, and removes it when it is not. */
    public void setDbpActive(MVersionDBP version, boolean active) {
        SQLiteDatabase dbW = mDBHelper.getWritableDatabase();
        dbW.delete("version", "version_src = ? and version_code = ?", new String[]{MVersionDBP.SRC_DBP, version.preset_name});
        if (active) {
            ContentValues values = new ContentValues();
            values.put("version_src", MVersionDBP.SRC_DBP);
            values.put("version_code", version.preset_name);
            values.put("version_name", version.shortName);
            values.put("language_code", version.locale);
            values.put("volumes_old", DamId.getDam7OFrom6(version.dam6));
            values.put("volumes_new", DamId.getDam7NFrom6(version.dam6));
            dbW.insert("version", null, values);
        }
    }

    /** Deletes a bookmark or note (markers live in the marker store). */
    public void deleteMarker(long markerId) {
        MarkerRepository.getInstance().deleteMarker(markerId);
    }

    /**
     * The current user's markers of one kind in the Marker table (marker store), leaving out the
     * ones flagged deleted, created before beforeCreateTime (0: any time), ordered by the column.
     */
    public List<Marker> listMarkers(Marker.Kind kind, long beforeCreateTime, String sortColumnName, boolean isDesc) {
        return queryMarkers("deleted = 0 and ", kind, beforeCreateTime, sortColumnName, isDesc);
    }

    /** As {@link #listMarkers(Marker.Kind, long, String, boolean)}, the deleted ones included. */
    public List<Marker> listMarkersNoCareDelete(Marker.Kind kind, long beforeCreateTime, String sortColumnName, boolean isDesc) {
        return queryMarkers("", kind, beforeCreateTime, sortColumnName, isDesc);
    }

    private List<Marker> queryMarkers(String deletedClause, Marker.Kind kind, long beforeCreateTime, String sortColumnName, boolean isDesc) {
        SQLiteDatabase dbR = DbHelper.getInstance().getReadableDatabase();
        Cursor cursor = dbR.query("Marker", null, deletedClause + "kind = ? and userId = ? and createTime < ?",
                new String[]{String.valueOf(kind.code), FavoriteMarkerRepository.getCurrentUserId(), String.valueOf(beforeCreateTime > 0 ? beforeCreateTime : Long.MAX_VALUE)},
                null, null, sortColumnName + (isDesc ? " desc" : " asc"));
        List<Marker> markers = new ArrayList<>();
        while (cursor.moveToNext()) {
            markers.add(MarkerDao.readMarker(cursor));
        }
        cursor.close();
        return markers;
    }
}
