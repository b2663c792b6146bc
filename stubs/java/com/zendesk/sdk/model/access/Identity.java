// Stand-in for the Zendesk Support SDK's user identity type, which no registry serves.
package com.zendesk.sdk.model.access;

public interface Identity {
}
