// Stand-in for the Zendesk Support SDK's contact-form configuration, which no registry serves. The
// app gives the subject its tickets carry.
package com.zendesk.sdk.feedback;

public abstract class BaseZendeskFeedbackConfiguration {
    public abstract String getRequestSubject();
}
