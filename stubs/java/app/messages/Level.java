// Stands in for the SDK's missing Level message enum: where an ad request comes from (Header field
// 6, the offerwall's "src"). The numbers are assigned here; Header's unset level_ is -1.
package app.messages;

public enum Level {
    UNKNOWN_SOURCE(-1),
    DIRECT(0),
    SKIPPED_INTERSTITIAL(1),
    BANNER(2),
    NO_PLAY_STORE(3),
    USER_COMEBACK_INTERSTITIAL_EVENT(4),
    ACTIVITY_STARTED_INTERSTITIAL_EVENT(5);

    private final int number;

    Level(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /** The constant with this number, or null. */
    public static Level forNumber(int number) {
        for (Level level : values()) {
            if (level.number == number) {
                return level;
            }
        }
        return null;
    }
}
