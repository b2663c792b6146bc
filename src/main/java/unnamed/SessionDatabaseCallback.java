package unnamed;

import android.arch.persistence.room.RoomDatabase;

import javax.inject.Inject;

/**
 * Attached to the session database when AppModule builds it; Room's default create/open handling.
 */
public class SessionDatabaseCallback extends RoomDatabase.Callback {
    @Inject
    public SessionDatabaseCallback() {
    }
}
