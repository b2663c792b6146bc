/*
 * Checks the Gson built by JsonFactory.provideGson against the app's models: reading and writing
 * dates, enum keys with their fallbacks, server field names, and the view a ShareStatistics gives
 * for each kind of sharer. Each test parses small JSON literals and, where writing matters, writes
 * them back out and compares. One test changes the JVM default time zone and restores it in
 * finally, because the date-only and zoneless checks depend on the device's zone.
 */
package com.ixdavel.android.core.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ixdavel.android.core.model.CheckMode;
import com.ixdavel.android.core.model.HistoryRecord;
import com.ixdavel.android.core.model.MixpanelSuperProperties;
import com.ixdavel.android.core.model.Offer;
import com.ixdavel.android.core.model.OfferType;
import com.ixdavel.android.core.model.ShareStatistics;
import com.ixdavel.android.core.model.UserProfile;
import com.ixdavel.android.core.model.meed.accounts.Gender;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class JsonFactoryTest {

    /**
     * One Gson per test instance; no test changes its configuration.
     */
    private final Gson gson = JsonFactory.provideGson();

    @Test
    public void isoDatesKeepTheirZoneAndDateOnlyIsMidnightInTheDevicesZone() {
        HistoryRecord record = gson.fromJson("{\"occurred_at\":\"2018-03-01T10:00:00+02:00\",\"title\":\"t\"}", HistoryRecord.class);
        // 10:00 at +02:00 is 08:00 UTC, the instant this number holds. Writing it back gives the
        // UTC form with milliseconds and Z, so the instant is kept but the original offset is not.
        assertEquals(1519891200000L, record.occurredAt.getTime());
        assertEquals("2018-03-01T08:00:00.000Z", gson.toJsonTree(record).getAsJsonObject().get("occurred_at").getAsString());
        record = gson.fromJson("{\"occurred_at\":\"2018-03-01\"}", HistoryRecord.class);
        // clear() followed by set(2018, MARCH, 1) gives midnight of that day in the default zone,
        // which is what a bare date must parse to.
        Calendar midnight = Calendar.getInstance();
        midnight.clear();
        midnight.set(2018, Calendar.MARCH, 1);
        assertEquals(midnight.getTimeInMillis(), record.occurredAt.getTime());
    }

    @Test(expected = JsonParseException.class)
    public void aDateThatIsNoIsoDateFails() {
        // Text that is not an ISO date makes parsing throw JsonParseException instead of leaving
        // the field null.
        gson.fromJson("{\"occurred_at\":\"yesterday\"}", HistoryRecord.class);
    }

    @Test
    public void localDatesWithoutZoneAreReadInTheDevicesZone() {
        TimeZone saved = TimeZone.getDefault();
        // New York differs from UTC, so the hour check below can tell a local reading from a UTC
        // one.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            MixpanelSuperProperties properties = gson.fromJson(
                    "{\"last_user_referred_at\":\"2018-03-01T10:00:00\",\"last_card_redeemed_at\":\"2018-03-01T10:00:00Z\"}",
                    MixpanelSuperProperties.class);
            Calendar local = Calendar.getInstance();
            local.setTime(properties.lastUserReferredAt);
            // The zoneless time keeps hour 10 in the default zone, while the time ending in Z is
            // 10:00 UTC, the epoch value checked next.
            assertEquals(10, local.get(Calendar.HOUR_OF_DAY));
            assertEquals(1519898400000L, properties.lastCardRedeemedAt.getTime());
            // Writing the zoneless date and reading it back must give the same instant, so writing
            // and reading use the same zone.
            MixpanelSuperProperties back = gson.fromJson(gson.toJson(properties), MixpanelSuperProperties.class);
            assertEquals(properties.lastUserReferredAt, back.lastUserReferredAt);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void enumsUseTheirKeysAndUnknownKeysFallBack() {
        Offer timed = gson.fromJson("{\"offer_type\":\"timed\",\"check_mode\":\"usage\"}", Offer.class);
        assertEquals(OfferType.TIMED, timed.type);
        assertEquals(CheckMode.USAGE, timed.checkMode);
        // Unknown keys fall back field by field: the unknown type video becomes REGULAR, and
        // upper-case USAGE becomes INSTALL, so keys are matched case-sensitively.
        Offer other = gson.fromJson("{\"offer_type\":\"video\",\"check_mode\":\"USAGE\"}", Offer.class);
        assertEquals(OfferType.REGULAR, other.type);
        assertEquals(CheckMode.INSTALL, other.checkMode);
        // An explicit null stays null rather than taking the fallback value.
        assertNull(gson.fromJson("{\"offer_type\":null}", Offer.class).type);

        UserProfile profile = gson.fromJson("{\"gender\":\"female\"}", UserProfile.class);
        assertEquals(Gender.FEMALE, profile.gender);
        // Capitalised "Female" is not the key, so it falls back to UNKNOWN.
        assertEquals(Gender.UNKNOWN, gson.fromJson("{\"gender\":\"Female\"}", UserProfile.class).gender);
        // Writing uses the same lower-case keys that reading accepts.
        JsonObject written = gson.toJsonTree(timed).getAsJsonObject();
        assertEquals("timed", written.get("offer_type").getAsString());
        assertEquals("usage", written.get("check_mode").getAsString());
    }

    @Test
    public void modelsReadTheServerKeysAndKeepLocalFieldsUnderTheirNames() {
        Offer offer = gson.fromJson("{\"public_identifier\":\"o1\",\"value_in_credits\":250,\"installed\":true,"
                + "\"screenshots\":[{\"url\":\"a.png\"}]}", Offer.class);
        assertEquals("o1", offer.publicIdentifier);
        assertEquals(250, offer.creditsValue);
        assertTrue(offer.installed);
        // A JSON round trip keeps equalContent true. Changing a nested screenshot url makes it
        // false, so equalContent compares inside the screenshot list.
        Offer copy = gson.fromJson(gson.toJson(offer), Offer.class);
        assertTrue(offer.equalContent(copy));
        copy.screenshots.get(0).url = "b.png";
        assertFalse(offer.equalContent(copy));
    }

    @Test
    public void shareStatisticsGiveTheViewOfTheirKindOfSharer() {
        ShareStatistics regular = gson.fromJson("{\"super_sharer\":false,\"results\":{\"credits_total\":40,"
                + "\"recent_activity\":[{\"description\":\"joined\"}]}}", ShareStatistics.class);
        // super_sharer decides which of the two views is present; the other one returns null.
        assertNull(regular.superSharer());
        assertEquals(40, regular.regularSharer().totalCredits());
        assertEquals("joined", regular.regularSharer().activities().get(0).description);
        ShareStatistics superSharer = gson.fromJson("{\"super_sharer\":true,\"results\":{\"weekly\":"
                + "[{\"start_date_of_week\":\"2018-02-26\",\"payout_in_credits\":5}]}}", ShareStatistics.class);
        assertNull(superSharer.regularSharer());
        assertEquals(5, superSharer.superSharer().weekly().get(0).creditsPayout);
    }
}
