// Stand-in for the Zendesk Support SDK's configuration singleton, which no registry serves. It keeps
// what it is given where a test can read it.
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.network.ProviderStore;

import java.util.ArrayList;
import java.util.List;

public enum ZendeskConfig {
    INSTANCE;

    public String url;
    public String applicationId;
    public String oauthClientId;
    public Identity identity;
    public List<CustomField> customFields = new ArrayList<>();
    private final ProviderStore providerStore = new ProviderStore();

    public void init(Context context, String url, String applicationId, String oauthClientId) {
        this.url = url;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
