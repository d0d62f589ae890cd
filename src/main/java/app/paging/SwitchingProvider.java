/*
 * Builds objects by a case number fixed at construction: for case 3, each get() wraps the api
 * provider's result, cast to PagesApi, in a new PagesRepository; any other id throws
 * AssertionError carrying that id.
 */
package app.paging;

import app.media.pages.PagesRepository;
import app.pages.PagesApi;

import javax.inject.Provider;

/** Case-indexed factory; case 3 is the section's pages repository over the pages API. */
public final class SwitchingProvider implements dagger.internal.Factory {
    private final Provider api;

    private final int id;

    public SwitchingProvider(Provider api, int id) {
        this.api = api;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 3:
                return new PagesRepository((PagesApi) api.get());
            default:
                throw new AssertionError(id);
        }
    }
}
