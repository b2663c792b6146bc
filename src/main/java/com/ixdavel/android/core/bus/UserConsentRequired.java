package com.ixdavel.android.core.bus;

/**
 * The user must accept the terms and privacy policy again.
 */
public class UserConsentRequired {
}
