package unnamed;

/**
 * Holds the callback type a dialog runs for its action.
 */
public interface CallbackHost {

    interface Listener {
        void onAction();
    }
}
