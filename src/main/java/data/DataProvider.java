/*
 * Builds a new SubmitAssignmentMapper on every get() when the id is 1. The id is fixed at
 * construction, so a wrong id fails only when get() first runs, with AssertionError.
 */
package data;

import app.submitassignment.SubmitAssignmentMapper;

import javax.inject.Provider;

/**
 * Case-indexed factory (the case comes first); case 1 is the assignment screens' mapper (the
 * assignment, its submission and their histories to what the screens show).
 */
public final class DataProvider implements dagger.internal.Factory {
    private final int id;

    private final Provider formatter;

    public DataProvider(int id, Provider formatter) {
        this.id = id;
        this.formatter = formatter;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new SubmitAssignmentMapper();
            default:
                throw new AssertionError(id);
        }
    }
}
