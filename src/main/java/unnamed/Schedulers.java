package unnamed;

import io.reactivex.ObservableTransformer;

/**
 * The app's threading for requests, used with compose(...): the work runs off the main thread.
 */
public final class Schedulers {

    private Schedulers() {
    }

    public static <T> ObservableTransformer<T, T> io() {
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> background() {
        return io();
    }
}
