package com.ixdavel.android.core.bus;

/**
 * The soft keyboard was shown or hidden.
 */
public class KeyboardVisibilityChangedEvent {
    public final boolean isVisible;

    public KeyboardVisibilityChangedEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
