package com.ixdavel.android.core.bus;

/**
 * The session ended: the screen in front logs out.
 */
public class LogoutEvent {
}
