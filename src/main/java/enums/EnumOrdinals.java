package enums;

/**
 * The ordinal a `when` over an enum switches on, for bindings written in Java: -1 for a missing
 * value (which no mapping holds).
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(Enum<?> value) {
        return value == null ? -1 : value.ordinal();
    }

    /**
     * The ordinal of a status kept as its 1-based code (app.stream.ui.SubmissionStatus: 1 is the
     * first constant), or -1 for no status (0).
     */
    public static int ordinal(int code) {
        return code - 1;
    }
}
