/*
 * Step constants, where ALL_STEPS, 3, equals 1 | 2, the two single steps together.
 */
package com.ixdavel.android.core.model;

public class Hint {
    public static final int TIMED_OFFERS_STEP = 1;
    public static final int ACTIVE_TIMED_OFFERS_STEP = 2;
    public static final int ALL_STEPS = 3;
}
