/*
 * Tests the app's ApiService and stores against the test server: a store re-emitting after a
 * fetch, server error codes reaching the error path, and a stopped server. Failures are observed
 * through the default EventBus, where ApiObserver posts ErrorEvents. The test registers itself
 * before each case and unregisters after, so events don't carry over between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixdavel.android.app.AppTestBase;
import com.ixdavel.android.core.bus.ErrorEvent;
import com.ixdavel.android.core.model.DeviceProfile;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * The data layer: the app's ApiService and stores, as the component injects them, against the server stand-in.
 */
public class ApiServiceTest extends AppTestBase {

    /**
     * CopyOnWriteArrayList lets events be added from whichever thread posts them while waitFor
     * reads the list.
     */
    private final List<ErrorEvent> errors = new CopyOnWriteArrayList<>();
    private ApiService api;

    @Before
    public void register() {
        api = appParts().dataService;
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorEvent event) {
        errors.add(event);
    }

    /** Runs a call through the app's ApiObserver and returns the error event it posts. */
    private ErrorEvent errorOf(Observable<?> call) {
        // Cleared first so an older event isn't returned; only the first event after this call is
        // used.
        errors.clear();
        // ApiObserver is built with null; only the error event it posts is used here.
        call.subscribe(new ApiObserver<>(null));
        waitFor(() -> !errors.isEmpty());
        return errors.get(0);
    }

    @Test
    public void storeFetchesOnSubscribeAndARedeemLowersTheBalanceTheNextReadShows() {
        // Subscribing triggers the first fetch, which shows 600 credits.
        TestObserver<DeviceProfile> profiles = loggedInUser().getProfileStore().getDeviceProfile().test();

        profiles.awaitCount(1);
        assertEquals(600, profiles.values().get(0).creditCount);

        // Redeeming gd-11 takes the balance from 600 to 100, and the explicit getDeviceProfile
        // fetch is what makes the store emit that second value.
        api.redeemGift("gd-11").blockingFirst();
        api.getDeviceProfile().blockingFirst();

        profiles.assertValueCount(2);
        assertEquals(100, profiles.values().get(1).creditCount);
    }

    @Test
    public void serverErrorsReachTheErrorPath() {
        AdManager stores = loggedInUser();
        // Redeeming gd-23 costs more than the user's credits, so the server answers with
        // NOT_ENOUGH_CREDITS.
        assertEquals("NOT_ENOUGH_CREDITS", errorOf(api.redeemGift("gd-23")).error.code);

        // With to-301 started and to-302 pending, marking to-303 pending reaches the limit on
        // active timed offers.
        api.startTimedOffer("to-301", "org.example.towerrush").blockingFirst();
        api.markTimedOfferPending("to-302").blockingFirst();
        assertTrue(errorOf(api.markTimedOfferPending("to-303")).error.isActiveTimedOffersLimitReached());

        // An unknown session token makes the profile fetch fail with AUTHENTICATION_FAILED.
        stores.getUserPrefs().setSessionToken("expired");
        assertEquals("AUTHENTICATION_FAILED", errorOf(api.fetchUserProfile()).error.code);
    }

    @Test
    public void serverDownReachesTheFailurePath() {
        // The device is registered while the server is up; after the stop, the profile fetch fails
        // with an IOException instead of a server error code.
        api.registerDevice().blockingFirst();
        server.stop();

        ErrorEvent event = errorOf(api.getDeviceProfile());

        assertTrue(event.exception instanceof IOException);
    }
}
