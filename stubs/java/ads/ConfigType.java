package ads;

/**
 * Stands in for the ad SDK's names of the user-comeback settings ("usrcmbtr_conf": 1 as sent, 2
 * without user-comeback events, 3 with a default one), for its log.
 */
public final class ConfigType {
    private ConfigType() {
    }

    public static String describe(int value) {
        return "CONFIG_" + value;
    }
}
