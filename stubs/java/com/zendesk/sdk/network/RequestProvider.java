// Stand-in for the Zendesk Support SDK's request provider, which no registry serves. It keeps each
// request it is given and answers through the caller's callback: success, or the error set in
// failWith.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

public class RequestProvider {
    public final List<CreateRequest> requests = new ArrayList<>();
    /** When set, every request is answered with this error instead of success. */
    public ErrorResponse failWith;

    public void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback) {
        requests.add(request);
        if (failWith != null) {
            callback.onError(failWith);
        } else {
            callback.onSuccess(request);
        }
    }
}
