// Stand-in for the Zendesk Support SDK's anonymous identity, which no registry serves. The app sets
// neither name nor e-mail.
package com.zendesk.sdk.model.access;

public class AnonymousIdentity implements Identity {

    private AnonymousIdentity() {
    }

    public static class Builder {
        public Identity build() {
            return new AnonymousIdentity();
        }
    }
}
