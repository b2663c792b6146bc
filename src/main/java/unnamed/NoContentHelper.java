package unnamed;

import android.view.View;

/**
 * Drives an offers tab's empty view: its buttons lead to the other offer tabs, support and the
 * app's social pages. The tab number (1 apps, 3 web offers) hides the button of the tab itself.
 * start() hooks the buttons up, stop() lets go of them.
 */
public class NoContentHelper {

    public interface Callback {
        void onEarnClick();

        void onWebOffersClick();

        void onSupportClick();

        void onFacebookClick();

        void onYoutubeClick();

        void onTwitterClick();
    }

    static final int APPS_TAB = 1;
    static final int WEB_OFFERS_TAB = 3;

    private View view;
    private final int tab;
    private final Callback callback;

    public NoContentHelper(View view, int tab, Callback callback) {
        this.view = view;
        this.tab = tab;
        this.callback = callback;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void start() {
        View earn = view.findViewById(R.id.earn_b);
        earn.setVisibility(tab == APPS_TAB ? View.GONE : View.VISIBLE);
        earn.setOnClickListener(v -> callback.onEarnClick());
        View webOffers = view.findViewById(R.id.web_offers_b);
        webOffers.setVisibility(tab == WEB_OFFERS_TAB ? View.GONE : View.VISIBLE);
        webOffers.setOnClickListener(v -> callback.onWebOffersClick());
        view.findViewById(R.id.support_b).setOnClickListener(v -> callback.onSupportClick());
        view.findViewById(R.id.facebook_b).setOnClickListener(v -> callback.onFacebookClick());
        view.findViewById(R.id.youtube_b).setOnClickListener(v -> callback.onYoutubeClick());
        view.findViewById(R.id.twitter_b).setOnClickListener(v -> callback.onTwitterClick());
    }

    public void stop() {
        for (int id : new int[]{R.id.earn_b, R.id.web_offers_b, R.id.support_b, R.id.facebook_b,
                R.id.youtube_b, R.id.twitter_b}) {
            view.findViewById(id).setOnClickListener(null);
        }
    }
}
