package com.ixdavel.android.core.model;

import java.util.ArrayList;

/**
 * A named subclass lets Gson read a JSON array here without a TypeToken.
 */
public class Banners extends ArrayList<Banner> {
}
