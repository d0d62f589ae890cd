package stubserver;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Date fields the app shows as text, computed from the ISO-8601 times kept in the data. */
public final class Dates {
    private Dates() {
    }

    public static OffsetDateTime parse(String iso) {
        if (iso == null || iso.isBlank()) return null;
        try {
            return OffsetDateTime.parse(iso);
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(iso).atStartOfDay().atOffset(ZoneOffset.UTC);
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    /** "5 minutes ago", "3 hours ago", "2 days ago", ... relative to now. */
    public static String timeAgo(String iso) {
        OffsetDateTime t = parse(iso);
        if (t == null) return "";
        long s = Math.max(0, Duration.between(t.toInstant(), Instant.now()).getSeconds());
        if (s < 60) return "just now";
        if (s < 3600) return plural(s / 60, "minute");
        if (s < 86400) return plural(s / 3600, "hour");
        if (s < 86400L * 30) return plural(s / 86400, "day");
        if (s < 86400L * 365) return plural(s / (86400L * 30), "month");
        return plural(s / (86400L * 365), "year");
    }

    private static String plural(long n, String unit) {
        return n + " " + unit + (n == 1 ? "" : "s") + " ago";
    }

    public static String format(String iso, String pattern) {
        OffsetDateTime t = parse(iso);
        return t == null ? "" : t.format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }
}
