package com.ixdavel.android.core.model.timedoffers;

import java.util.ArrayList;

/**
 * A named subclass lets Gson read a JSON array here without a TypeToken.
 */
public class TimedOfferRounds extends ArrayList<TimedOfferRound> {
}
