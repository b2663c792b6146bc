package unnamed;

import android.arch.persistence.room.RoomDatabase;

import javax.inject.Inject;

/**
 * Attached to the permanent database when AppModule builds it; Room's default create/open handling.
 */
public class PermanentDatabaseCallback extends RoomDatabase.Callback {
    @Inject
    public PermanentDatabaseCallback() {
    }
}
