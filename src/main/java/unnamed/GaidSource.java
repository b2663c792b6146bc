package unnamed;

import com.ixdavel.android.core.model.Gaid;

/**
 * Reads the device's advertising id (Google Advertising ID).
 */
public interface GaidSource {
    /**
     * Blocks; call off the main thread.
     */
    Gaid loadGaid();
}
