// Stand-in for the AerServ ads SDK's event kinds, which no registry serves. The app's handlers pass
// the event on without reading a kind, so the plain stand-in has only the load outcomes.
package com.aerserv.sdk;

public enum AerServEvent {
    PRELOAD_READY,
    AD_FAILED
}
