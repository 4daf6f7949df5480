package com.selravel.storage.db.util;

import com.selravel.storage.db.DBHelper;

/** Base of the table helpers: they all work on the one "bible" database. */
public class BaseDB {
    protected static final DBHelper mDBHelper = DBHelper.getInstance();
}
