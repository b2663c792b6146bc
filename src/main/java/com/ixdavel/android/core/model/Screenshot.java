/*
 * Compares screenshots by URL alone, with null counting as a value. Two entries with the same
 * address are therefore equal and hash alike, for example in a set.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One screenshot of an offer's app.
 */
public class Screenshot {
    @Expose @SerializedName("url") public String url;

    @Override
    public boolean equals(Object o) {
        return o instanceof Screenshot && (url == null ? ((Screenshot) o).url == null : url.equals(((Screenshot) o).url));
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }
}
