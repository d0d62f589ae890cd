/*
 * Builds one of two objects on each get, picked by the id fixed at construction, and caches
 * nothing here. Any other id fails with an AssertionError that carries the id.
 */
package submitassignment;

import app.submission.remote.SubmitAssignmentApi;
import app.submission.remote.SubmitAssignmentRepository;
import app.submitassignment.SubmitAssignmentMapper;
import javax.inject.Provider;

/**
 * The history screen's switching provider. Id 1 builds the SubmitAssignmentRepository over the
 * API that {@code first} provides ({@code second} is the mapper module, unused by it); id 0 builds
 * the SubmissionHistoryViewModel from the repository ({@code first}) and the mapper ({@code second}).
 */
public final class SubmitAssignmentFactory implements dagger.internal.Factory {
    private final Provider<?> first;
    private final Object second;
    private final int id;

    public SubmitAssignmentFactory(Provider<?> first, Object second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new SubmissionHistoryViewModel((SubmitAssignmentRepository) first.get(), mapper());
            case 1:
                return new SubmitAssignmentRepository((SubmitAssignmentApi) first.get());
            default:
                throw new AssertionError(id);
        }
    }

    private SubmitAssignmentMapper mapper() {
        // second may be the mapper itself or a provider of it; either way the value is unwrapped
        // once, here.
        Object value = second instanceof Provider ? ((Provider<?>) second).get() : second;
        // Anything that is not a mapper, null included, is replaced by a freshly built mapper, so
        // the view model always receives one.
        return value instanceof SubmitAssignmentMapper ? (SubmitAssignmentMapper) value : new SubmitAssignmentMapper();
    }
}
