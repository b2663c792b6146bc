/*
 * Lists the ways a gift can be redeemed and maps each one to and from a display-style key string.
 */
package com.ixdavel.android.core.model;

public enum GiftRedemptionMethod {
    CODE,
    PIN,
    CODE_AND_PIN,
    PIN_AND_CODE_URL,
    CODE_URL,
    CODE_AND_VENDOR_URL,
    UNKNOWN;

    /**
     * Each constant, UNKNOWN included, has its own key, and fromKey turns each of these keys back
     * into the same constant.
     */
    public String toKey() {
        switch (this) {
            case CODE:
                return "Code";
            case PIN:
                return "PIN";
            case CODE_AND_PIN:
                return "Code and PIN";
            case PIN_AND_CODE_URL:
                return "PIN and Code URL";
            case CODE_URL:
                return "Code URL";
            case CODE_AND_VENDOR_URL:
                return "Code and Vendor URL";
            default:
                return "Unknown";
        }
    }

    /**
     * Matching is exact and case-sensitive; null, "code" or any other unlisted string falls
     * through to UNKNOWN rather than throwing.
     */
    public static GiftRedemptionMethod fromKey(String key) {
        if ("Code".equals(key)) {
            return CODE;
        } else if ("PIN".equals(key)) {
            return PIN;
        } else if ("Code and PIN".equals(key)) {
            return CODE_AND_PIN;
        } else if ("PIN and Code URL".equals(key)) {
            return PIN_AND_CODE_URL;
        } else if ("Code URL".equals(key)) {
            return CODE_URL;
        } else if ("Code and Vendor URL".equals(key)) {
            return CODE_AND_VENDOR_URL;
        } else {
            return UNKNOWN;
        }
    }
}
