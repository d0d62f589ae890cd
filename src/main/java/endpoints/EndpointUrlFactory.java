/*
 * Supplies a String base URL to the Dagger graph, chosen by the int id given at construction; only
 * id 3 has a value.
 */
package endpoints;

import app.injection2.UrlProvider;
import app.manager.ManagerFunctions;

/** Case-indexed factory (the case comes first); case 3 is the documents API's base URL (the media host). */
public final class EndpointUrlFactory implements dagger.internal.Factory<String> {
    private final int id;

    private final Object module;

    public EndpointUrlFactory(int id, Object module) {
        this.id = id;
        this.module = module;
    }

    @Override
    public String get() {
        switch (id) {
            case 3:
                // Each get() call asks UrlProvider again rather than caching the URL.
                return UrlProvider.baseUrl(ManagerFunctions.MEDIA_URL);
            default:
                // Any other id throws AssertionError, carrying the id, on the first get().
                throw new AssertionError(id);
        }
    }
}
