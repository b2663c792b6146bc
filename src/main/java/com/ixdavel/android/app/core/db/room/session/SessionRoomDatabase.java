package com.ixdavel.android.app.core.db.room.session;

import android.arch.persistence.room.RoomDatabase;

/**
 * The app's session database (AppModule builds it with Room). It holds no tables yet: nothing in
 * the app reads or writes it.
 */
public abstract class SessionRoomDatabase extends RoomDatabase {
}
