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
}
