/*
 * Static Java entry points that forward to AssessmentTypes, so bindings written in Java and in
 * Kotlin derive the same ordinal, whether they hold the enum itself or its stored int code.
 */
package enums;

/**
 * The ordinal a `when` over an enum switches on, for bindings written in Java: -1 for a missing
 * value (which no mapping holds). The rule is AssessmentTypes' (the name the Kotlin side uses).
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(Enum<?> value) {
        return AssessmentTypes.ordinal(value);
    }

    /**
     * The ordinal of a status kept as its 1-based code (app.stream.ui.SubmissionStatus: 1 is the
     * first constant), or -1 for no status (0).
     */
    public static int ordinal(int code) {
        return AssessmentTypes.ordinal(code);
    }
}
