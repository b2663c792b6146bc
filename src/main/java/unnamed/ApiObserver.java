package unnamed;

import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.json.JsonFactory;
import com.ixdavel.android.core.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import timber.log.Timber;

/**
 * The app's observer for requests. Its owner keeps the subscription (and drops it with its screen).
 * Hooks: onSuccess for each value, onErrorResponse for an answer carrying server errors (return
 * true when handled; otherwise the first error is shown through an ErrorEvent), onFailure for a
 * failed request, onFinish once at the end whichever way it ended.
 */
public class ApiObserver<T> implements Observer<T>, CompletableObserver {

    private final SubscriptionSink owner;
    private Disposable disposable;
    private boolean finished;

    public ApiObserver(SubscriptionSink owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (owner != null) {
            owner.deliver(d);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T value) {
        if (value instanceof BaseResponse && hasErrors((BaseResponse) value)) {
            // An answer with errors ends the request.
            if (disposable != null) {
                disposable.dispose();
            }
            handleErrorResponse((BaseResponse<Void>) value);
            finish();
            return;
        }
        try {
            onSuccess(value);
        } catch (Throwable t) {
            if (disposable != null) {
                disposable.dispose();
            }
            onError(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, e instanceof IOException);
        finish();
    }

    @Override
    public void onComplete() {
        finish();
    }

    public void onSuccess(T value) throws Throwable {
    }

    /**
     * Returns true when the errors were handled here; false lets the first one be shown.
     */
    public boolean onErrorResponse(BaseResponse<Void> response) {
        return false;
    }

    /**
     * A failed request. An HTTP error with an error body goes the way of an answer with errors;
     * a network failure is shown; anything else is logged.
     */
    public void onFailure(Throwable error, boolean networkError) {
        BaseResponse<Void> response = errorBody(error);
        if (response != null && hasErrors(response)) {
            handleErrorResponse(response);
        } else if (networkError && error instanceof Exception) {
            EventBus.getDefault().post(new ErrorEvent((Exception) error));
        } else {
            Timber.e(error, "Request failed");
        }
    }

    public void onFinish() {
    }

    private void finish() {
        if (!finished) {
            finished = true;
            onFinish();
        }
    }

    private void handleErrorResponse(BaseResponse<Void> response) {
        if (!onErrorResponse(response)) {
            EventBus.getDefault().post(new ErrorEvent(response.errors.get(0)));
        }
    }

    private static boolean hasErrors(BaseResponse response) {
        return response.errors != null && !response.errors.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static BaseResponse<Void> errorBody(Throwable error) {
        if (!(error instanceof HttpException)) {
            return null;
        }
        ResponseBody body = ((HttpException) error).response().errorBody();
        if (body == null) {
            return null;
        }
        try {
            return JsonFactory.provideGson().fromJson(body.string(), BaseResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
