package unnamed;

/**
 * A list listener that can be told to forget the state its rows show (the dismissed hint).
 */
public interface BaseListener {
    void resetState();
}
