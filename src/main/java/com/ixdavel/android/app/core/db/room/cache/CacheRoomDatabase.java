package com.ixdavel.android.app.core.db.room.cache;

import android.arch.persistence.room.RoomDatabase;

/**
 * The app's cache database (AppModule builds it with Room). It holds no tables yet: nothing in
 * the app reads or writes it.
 */
public abstract class CacheRoomDatabase extends RoomDatabase {
}
