/*
 * Returns a new mapper on every get, so callers never share one.
 */
package submissionmappers;

import app.submitassignment.SubmitAssignmentMapper;

/** Builds the mapper of a submission and its histories to what the screens show. */
public final class SubmissionMapperFactory implements dagger.internal.Factory<SubmitAssignmentMapper> {
    @Override
    public SubmitAssignmentMapper get() {
        return new SubmitAssignmentMapper();
    }

    /**
     * Holds one factory instance, created when the holder class is first used.
     */
    public static final class Holder {
        public static final SubmissionMapperFactory INSTANCE = new SubmissionMapperFactory();
    }
}
