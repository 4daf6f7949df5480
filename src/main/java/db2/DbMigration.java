/*
 * One upgrade step from startVersion to endVersion; migrate receives the open SQLiteDatabase and
 * applies that step's changes.
 */
package db2;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

public abstract class DbMigration {
    public final int startVersion;
    public final int endVersion;

    public DbMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(@NonNull SQLiteDatabase database);
}
