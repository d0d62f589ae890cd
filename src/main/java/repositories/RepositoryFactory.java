/*
 * Dagger factory that builds a new repository on every get, choosing which one by the id fixed at
 * construction. Case 0 casts values from both the api and mapper providers; case 2 reads only the
 * api provider and never asks the mapper provider. Any id other than 0 and 2, including 1, throws
 * AssertionError.
 */
package repositories;

import app.feeds.FeedGateway;
import app.feeds.mapper.FeedMapper;
import app.network.live.LiveFeedApi;
import forms.FormsApi;
import sa.FormsRepository;

import javax.inject.Provider;

/**
 * Case-indexed factory of the media screens' repositories over their APIs: case 0 the live feed's
 * posts (with the feed mapper), case 2 the school's forms that the sections menu lists.
 */
public final class RepositoryFactory implements dagger.internal.Factory {
    private final Provider api;

    private final Provider mapper;

    private final int id;

    public RepositoryFactory(Provider api, Provider mapper, int id) {
        this.api = api;
        this.mapper = mapper;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new FeedGateway((LiveFeedApi) api.get(), (FeedMapper) mapper.get());
            case 2:
                // The forms repository reads the forms API as is; its mapper is the view model's.
                return new FormsRepository((FormsApi) api.get());
            default:
                throw new AssertionError(id);
        }
    }
}
