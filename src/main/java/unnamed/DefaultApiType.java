package unnamed;

import javax.inject.Inject;

/**
 * The app's one API client kind.
 */
public class DefaultApiType implements ApiType {
    @Inject
    public DefaultApiType() {
    }
}
