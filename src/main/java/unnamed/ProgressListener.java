package unnamed;

/**
 * Told when the blocking progress of the screen in front should show or hide.
 */
public interface ProgressListener {
    void onProgress(boolean visible);
}
