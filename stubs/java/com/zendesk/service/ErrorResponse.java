// Stand-in for the Zendesk Support SDK's error answer, which no registry serves.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
