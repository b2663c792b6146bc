// Stand-in for the AerServ ads SDK's event listener, which no registry serves.
package com.aerserv.sdk;

import java.util.List;

public interface AerServEventListener {
    void onAerServEvent(AerServEvent event, List args);
}
