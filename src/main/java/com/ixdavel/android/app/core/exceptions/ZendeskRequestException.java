package com.ixdavel.android.app.core.exceptions;

import com.zendesk.service.ErrorResponse;

/**
 * A support request the support service refused; its message is the service's reason.
 */
public class ZendeskRequestException extends Exception {

    public ZendeskRequestException(ErrorResponse errorResponse) {
        super(errorResponse.getReason());
    }
}
