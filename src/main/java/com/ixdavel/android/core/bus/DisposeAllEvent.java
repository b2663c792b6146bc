package com.ixdavel.android.core.bus;

/**
 * Every screen and dialog drops its running requests.
 */
public class DisposeAllEvent {
}
