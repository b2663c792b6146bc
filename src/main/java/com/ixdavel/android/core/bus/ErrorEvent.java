package com.ixdavel.android.core.bus;

import com.ixdavel.android.core.model.Error;

/**
 * A server error or a failed request to show to the user; exactly one of the two is set.
 */
public class ErrorEvent {
    public final Error error;
    public final Exception exception;

    public ErrorEvent(Error error) {
        this.error = error;
        this.exception = null;
    }

    public ErrorEvent(Exception exception) {
        this.error = null;
        this.exception = exception;
    }
}
