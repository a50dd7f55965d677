// Stands in for the SDK's missing Config message: the device status sent with requests and
// stored with event logs. Its fields are known only through ConfigBuilder's setters, so field
// numbers are assigned here: access$N00 sets field N + 1 (setExperiments is access$4100, field 42).
package app.messages;

import protobuf.Builder;
import protobuf.Parser;

public final class Config extends TableMessage {
    /** Field types by field number, from 1 (see TableMessage). */
    private static final String TYPES = "ITrIFTIILITTIBTIBIFIIILITIIBILTBILTBITILTLILTILTILTITITITITIT";

    static final Config DEFAULT_INSTANCE = new Config();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Config() {
        super(TYPES);
    }

    @Override
    TableMessage newMessage() {
        return new Config();
    }

    @Override
    Builder newBuilderForType() {
        return new ConfigBuilder(0);
    }

    @Override
    TableMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    /** Field 28, set by ConfigBuilder.clearGroup5 (limited ad tracking). */
    public final boolean getFlag() {
        return getBool(28);
    }

    /** Field 8, ConfigBuilder.setNumber15. */
    public final int getCount() {
        return getInt(8);
    }

    static void access$000(Config config, int value) {
        config.set(1, value);
    }

    static void access$100(Config config, String value) {
        config.set(2, value);
    }

    static void access$200(Config config, int value) {
        config.addInt(3, value);
    }

    static void access$300(Config config, int value) {
        config.set(4, value);
    }

    static void access$400(Config config, float value) {
        config.set(5, value);
    }

    static void access$500(Config config, String value) {
        config.set(6, value);
    }

    static void access$600(Config config, int value) {
        config.set(7, value);
    }

    static void access$700(Config config, int value) {
        config.set(8, value);
    }

    static void access$800(Config config, long value) {
        config.set(9, value);
    }

    static void access$900(Config config, int value) {
        config.set(10, value);
    }

    static void access$1000(Config config, String value) {
        config.set(11, value);
    }

    static void access$1100(Config config, String value) {
        config.set(12, value);
    }

    static void access$1200(Config config, int value) {
        config.set(13, value);
    }

    static void access$1300(Config config) {
        config.set(14, true);
    }

    static void access$1400(Config config, String value) {
        config.set(15, value);
    }

    static void access$1500(Config config, int value) {
        config.set(16, value);
    }

    static void access$1600(Config config) {
        config.set(17, true);
    }

    static void access$1700(Config config, int value) {
        config.set(18, value);
    }

    static void access$1800(Config config, float value) {
        config.set(19, value);
    }

    static void access$1900(Config config, int value) {
        config.set(20, value);
    }

    static void access$2000(Config config, int value) {
        config.set(21, value);
    }

    static void access$2100(Config config, int value) {
        config.set(22, value);
    }

    static void access$2200(Config config, long value) {
        config.set(23, value);
    }

    static void access$2300(Config config, int value) {
        config.set(24, value);
    }

    static void access$2400(Config config, String value) {
        config.set(25, value);
    }

    static void access$2500(Config config, int value) {
        config.set(26, value);
    }

    static void access$2600(Config config, int value) {
        config.set(27, value);
    }

    static void access$2700(Config config) {
        config.set(28, true);
    }

    static void access$2800(Config config, int value) {
        config.set(29, value);
    }

    static void access$2900(Config config, long value) {
        config.set(30, value);
    }

    static void access$3000(Config config, String value) {
        config.set(31, value);
    }

    static void access$3100(Config config) {
        config.set(32, true);
    }

    static void access$3200(Config config, int value) {
        config.set(33, value);
    }

    static void access$3300(Config config, long value) {
        config.set(34, value);
    }

    static void access$3400(Config config, String value) {
        config.set(35, value);
    }

    static void access$3500(Config config) {
        config.set(36, true);
    }

    static void access$3600(Config config, int value) {
        config.set(37, value);
    }

    static void access$3700(Config config, String value) {
        config.set(38, value);
    }

    static void access$3800(Config config, int value) {
        config.set(39, value);
    }

    static void access$3900(Config config, long value) {
        config.set(40, value);
    }

    static void access$4000(Config config, String value) {
        config.set(41, value);
    }

    static void access$4100(Config config, long value) {
        config.set(42, value);
    }

    static void access$4200(Config config, int value) {
        config.set(43, value);
    }

    static void access$4300(Config config, long value) {
        config.set(44, value);
    }

    static void access$4400(Config config, String value) {
        config.set(45, value);
    }

    static void access$4500(Config config, int value) {
        config.set(46, value);
    }

    static void access$4600(Config config, long value) {
        config.set(47, value);
    }

    static void access$4700(Config config, String value) {
        config.set(48, value);
    }

    static void access$4800(Config config, int value) {
        config.set(49, value);
    }

    static void access$4900(Config config, long value) {
        config.set(50, value);
    }

    static void access$5000(Config config, String value) {
        config.set(51, value);
    }

    static void access$5100(Config config, int value) {
        config.set(52, value);
    }

    static void access$5200(Config config, String value) {
        config.set(53, value);
    }

    static void access$5300(Config config, int value) {
        config.set(54, value);
    }

    static void access$5400(Config config, String value) {
        config.set(55, value);
    }

    static void access$5500(Config config, int value) {
        config.set(56, value);
    }

    static void access$5600(Config config, String value) {
        config.set(57, value);
    }

    static void access$5700(Config config, int value) {
        config.set(58, value);
    }

    static void access$5800(Config config, String value) {
        config.set(59, value);
    }

    static void access$5900(Config config, int value) {
        config.set(60, value);
    }

    static void access$6000(Config config, String value) {
        config.set(61, value);
    }
}
