package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * What the server last sent for one store: the stream emits it and then every new one. The first
 * subscriber while it is empty has it fetched.
 */
final class FetchedValue<T> {
    private final BehaviorSubject<T> value = BehaviorSubject.create();
    private final AtomicBoolean fetching = new AtomicBoolean();
    private final Callable<Observable<?>> fetch;
    private final String name;

    FetchedValue(Callable<Observable<?>> fetch, String name) {
        this.fetch = fetch;
        this.name = name;
    }

    Observable<T> observe() {
        return value.doOnSubscribe(d -> {
            if (!value.hasValue() && fetching.compareAndSet(false, true)) {
                fetch.call()
                        .doFinally(() -> fetching.set(false))
                        .subscribe(response -> { }, error -> Timber.w(error, "%s not fetched", name));
            }
        });
    }

    /** The current value; null before any. */
    T get() {
        return value.getValue();
    }

    void set(T newValue) {
        value.onNext(newValue);
    }
}
