// Stand-in for the Zendesk Support SDK's provider store, which no registry serves.
package com.zendesk.sdk.network;

public class ProviderStore {
    private final RequestProvider requestProvider = new RequestProvider();

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
