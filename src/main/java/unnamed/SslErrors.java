package unnamed;

import javax.net.ssl.SSLException;

/**
 * Tells a failed secure connection from other failures.
 */
public final class SslErrors {

    private SslErrors() {
    }

    // True when the exception or any of its causes is an SSLException.
    public static boolean isSslException(Exception e) {
        Throwable t = e;
        while (t != null) {
            if (t instanceof SSLException) {
                return true;
            }
            t = t.getCause();
        }
        return false;
    }
}
