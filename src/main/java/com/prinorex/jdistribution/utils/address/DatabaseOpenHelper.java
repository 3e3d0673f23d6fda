/*
 * Supplies one xUtils DbManager for the "recording.db" database at version 1, shared through a
 * static field. The first call to getInstance runs the private constructor, which stores the
 * manager; later calls return the stored one. Each time the database opens, write-ahead logging is
 * turned on.
 */
package com.prinorex.jdistribution.utils.address;

import org.xutils.DbManager;
import org.xutils.x;

public class DatabaseOpenHelper {

    private final String DB_NAME = "recording.db";
    private static DbManager dbManager;
    private final int VERSION = 1;
    private DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName(DB_NAME)
            .setDbVersion(VERSION)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // With write-ahead logging, reads can run while a write is in progress.
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                }
            });

    public static DbManager getInstance() {
        if (dbManager == null) {
            // The instance is discarded; only the constructor's side effect of filling the static
            // field matters.
            new DatabaseOpenHelper();
        }
        return dbManager;
    }

    private DatabaseOpenHelper() {
        dbManager = x.getDb(daoConfig);
    }
}
