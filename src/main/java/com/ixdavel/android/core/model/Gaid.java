/*
 * Holds an advertising identifier with its opt-out flag and a status string, and gives it value
 * semantics: two instances compare and hash by all three fields.
 */
package com.ixdavel.android.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gaid {
    @Expose @SerializedName("gaid") public String gaid;
    @Expose @SerializedName("optOut") public boolean optOut;
    @Expose @SerializedName("status") public String status;

    public Gaid() {}

    public Gaid(String gaid, boolean optOut, String status) {
        this.gaid = gaid;
        this.optOut = optOut;
        this.status = status;
    }

    public Gaid(Gaid gaid) {
        this.gaid = gaid.gaid;
        this.optOut = gaid.optOut;
        this.status = gaid.status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Gaid)) return false;

        Gaid gaid1 = (Gaid) o;

        if (optOut != gaid1.optOut) return false;
        // Null-safe: two null ids match, while a null id and a non-null one do not.
        if (gaid != null ? !gaid.equals(gaid1.gaid) : gaid1.gaid != null) return false;
        return status != null ? status.equals(gaid1.status) : gaid1.status == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike; e.g. gaid null,
        // optOut true, status null gives 0, then 31*0+1=1, then 31*1+0=31.
        int result = gaid != null ? gaid.hashCode() : 0;
        result = 31 * result + (optOut ? 1 : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }
}
