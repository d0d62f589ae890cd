/*
 * One factory class serving two bindings: id picks the case, and the four untyped providers mean
 * different things in each case. get() casts each to what that case needs and returns a new object
 * per call.
 */
package documentsdata;

import app.athletics.AthleticsFactory;
import app.calendar.paging.CalendarApiHolder;
import app.documents.data.DocumentsRepository;
import app.model.NamedIdFactory;
import app.network.documents.DocumentsApi;
import app.organization.OrganizationRepository;
import athletics.AthleticsViewModel;

import javax.inject.Provider;

/**
 * Case-indexed factory of two bindings over four providers. Case 0 is the documents repository
 * (the top level, a folder's content and a search, over the documents API; the binding also
 * declares the file info API and the two mappers, which this repository does not read). Case 1
 * is the athletics screen's view model (calendar, schools, games source, team filter mapper).
 */
public final class DocumentsRepositoryProvider implements dagger.internal.Factory {
    /**
     * In case 0 only this provider is read; case 1 reads all four, in order.
     */
    private final Provider first;

    private final Provider second;

    private final Provider third;

    private final Provider fourth;

    private final int id;

    public DocumentsRepositoryProvider(Provider first, Provider second, Provider third, Provider fourth, int id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new DocumentsRepository((DocumentsApi) first.get());
            case 1:
                // Provider order matters: a provider of the wrong type fails with
                // ClassCastException when get() runs, not when the factory is built.
                return new AthleticsViewModel((CalendarApiHolder) first.get(), (OrganizationRepository) second.get(),
                        (AthleticsFactory) third.get(), (NamedIdFactory) fourth.get());
            default:
                // Ids other than 0 and 1 throw AssertionError carrying the id.
                throw new AssertionError(id);
        }
    }
}
