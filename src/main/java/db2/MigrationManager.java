/*
 * Keeps one process-wide registry of DbMigration steps and finds a chain of them between two
 * schema versions. registerMigrations files each step by its start and end version, and a later
 * step with the same pair replaces the earlier one. getMigrations walks from the start version, at
 * each stop taking the step that moves farthest toward the target without passing it. It returns
 * null when any stop has no such step.
 */
package db2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class MigrationManager {
    private final static MigrationManager instance = new MigrationManager();
    /**
     * Maps each start version to a TreeMap from end version to step, kept sorted so the widest
     * jump can be found first.
     */
    private final HashMap<Integer, TreeMap<Integer, DbMigration>> migrations = new HashMap<>();

    public static MigrationManager getInstance() {
        return instance;
    }

    private void addMigration(DbMigration migration) {
        final int start = migration.startVersion;
        final int end = migration.endVersion;
        TreeMap<Integer, DbMigration> targetMap = migrations.get(start);
        if (null == targetMap) {
            targetMap = new TreeMap<>();
            migrations.put(start, targetMap);
        }
        DbMigration oldMigration = targetMap.get(end);
        if (null != oldMigration) {
            oldMigration.toString();
            migration.toString();
        }
        targetMap.put(end, migration);
    }

    public void registerMigrations(@NonNull DbMigration... migrations) {
        for (DbMigration migration : migrations) {
            addMigration(migration);
        }
    }

    @Nullable
    public List<DbMigration> getMigrations(int startVersion, int endVersion) {
        // Equal versions give an empty list, so a null result always means there is no path.
        if (startVersion == endVersion) {
            return Collections.emptyList();
        }
        final boolean ascending = endVersion > startVersion;
        final List<DbMigration> resultList = findMigrations(new ArrayList<DbMigration>()
                , ascending, startVersion, endVersion);
        return resultList;
    }

    @Nullable
    private List<DbMigration> findMigrations(List<DbMigration> resultList, boolean ascending, int start, int end) {
        int now = start;
        while (ascending ? now < end : now > end) {
            TreeMap<Integer, DbMigration> targetMap = migrations.get(now);
            if (null == targetMap) {
                return null;
            }
            // Upward searches scan end versions from highest down, and downward searches from
            // lowest up. For example, with steps 15 to 16, 15 to 17 and 17 to 19, going from 15 to
            // 19 picks 15 to 17 and then 17 to 19. Going from 15 to 18 also picks 15 to 17, but
            // finds nothing usable at 17 and returns null.
            Set<Integer> keySet = ascending ? targetMap.descendingKeySet() : targetMap.keySet();
            boolean find = false;
            int findTo = now;
            for (Integer to : keySet) {
                findTo = to;
                if (ascending ? (to <= end && to > now) : (to >= end && to < now)) {
                    resultList.add(targetMap.get(to));
                    find = true;
                    break;
                }
            }
            if (!find) {
                return null;
            }
            now = findTo;
        }
        return resultList;
    }
}
