/*
 * Collects Config field values on a working instance that starts from Config.DEFAULT_INSTANCE.
 * Each method hands that instance, plus the new value if any, to one static Config access$ method,
 * which decides what happens to the value. The builder keeps no state beyond the inherited
 * this.instance, and its methods do not depend on one another, so they may be called in any order.
 * Document and Header reach this type while parsing. They cast the result of Config.toBuilder(),
 * then use mergeFrom and buildPartial to fold a later Config occurrence into the one read first.
 */
package app.messages;

/**
 * Builder for Config. Every mutator calls copyOnWrite() before passing this.instance to a Config
 * accessor. The getters read this.instance without calling copyOnWrite().
 */
public final class ConfigBuilder extends protobuf.Builder {
    /**
     * The superclass receives Config.DEFAULT_INSTANCE as the prototype for the working instance,
     * so a builder with no setter calls carries that instance's values.
     */
    private ConfigBuilder() {
        super(Config.DEFAULT_INSTANCE);
    }

    /**
     * The int argument is ignored, and this constructor only forwards to the private one. Code in
     * app.messages can therefore create a builder, while code in other packages cannot.
     */
    ConfigBuilder(int i) {
        this();
    }

    /**
     * The String goes to the accessor unchanged. This method adds no null check of its own, so
     * what a null argument does is left to Config.access$3000.
     */
    public final void setText1(String str) {
        // In every method here copyOnWrite() comes before the accessor, so the accessor always
        // receives this.instance as it stands after the copy step. Keep that order in any new
        // mutator.
        copyOnWrite();
        Config.access$3000((Config) this.instance, str);
    }

    public final void setNumber1(int i) {
        copyOnWrite();
        Config.access$2800((Config) this.instance, i);
    }

    public final void setNumber2(int i) {
        copyOnWrite();
        Config.access$3200((Config) this.instance, i);
    }

    /**
     * Long values go through their own accessors. setLong1 uses access$3300, and the other setLong
     * methods use different numbers.
     */
    public final void setLong1(long j) {
        copyOnWrite();
        Config.access$3300((Config) this.instance, j);
    }

    public final void setText2(String str) {
        copyOnWrite();
        Config.access$3400((Config) this.instance, str);
    }

    public final void setNumber3(int i) {
        copyOnWrite();
        Config.access$3600((Config) this.instance, i);
    }

    public final void setText3(String str) {
        copyOnWrite();
        Config.access$3700((Config) this.instance, str);
    }

    public final void setNumber4(int i) {
        copyOnWrite();
        Config.access$3800((Config) this.instance, i);
    }

    public final void setLong2(long j) {
        copyOnWrite();
        Config.access$3900((Config) this.instance, j);
    }

    public final void setText4(String str) {
        copyOnWrite();
        Config.access$4000((Config) this.instance, str);
    }

    public final void setNumber5(int i) {
        copyOnWrite();
        Config.access$4200((Config) this.instance, i);
    }

    public final void setLong3(long j) {
        copyOnWrite();
        Config.access$4300((Config) this.instance, j);
    }

    public final void setText5(String str) {
        copyOnWrite();
        Config.access$4400((Config) this.instance, str);
    }

    public final void setNumber6(int i) {
        copyOnWrite();
        Config.access$4500((Config) this.instance, i);
    }

    public final void setLong4(long j) {
        copyOnWrite();
        Config.access$4600((Config) this.instance, j);
    }

    public final void setText6(String str) {
        copyOnWrite();
        Config.access$4700((Config) this.instance, str);
    }

    public final void setNumber7(int i) {
        copyOnWrite();
        Config.access$4800((Config) this.instance, i);
    }

    public final void setLong5(long j) {
        copyOnWrite();
        Config.access$4900((Config) this.instance, j);
    }

    public final void setText7(String str) {
        copyOnWrite();
        Config.access$5000((Config) this.instance, str);
    }

    /**
     * This reads without copyOnWrite(), so it reflects whatever this.instance holds at the moment.
     */
    public final boolean getFlag() {
        return ((Config) this.instance).getFlag();
    }

    /**
     * The clearGroup methods pass no value, only this.instance, to their accessor. Each pairs with an
     * accessor number that no setter uses: 3100, 3500, 1300, 1600 and 2700.
     */
    public final void clearGroup1() {
        // The copy step runs even though no value is passed. The accessor still receives the
        // working instance and changes it.
        copyOnWrite();
        Config.access$3100((Config) this.instance);
    }

    public final void setNumber8(int i) {
        copyOnWrite();
        Config.access$5100((Config) this.instance, i);
    }

    public final void setText8(String str) {
        copyOnWrite();
        Config.access$5200((Config) this.instance, str);
    }

    /**
     * Like getFlag, this reads this.instance directly without copyOnWrite().
     */
    public final int getCount() {
        return ((Config) this.instance).getCount();
    }

    public final void setNumber9(int i) {
        copyOnWrite();
        Config.access$5300((Config) this.instance, i);
    }

    public final void setText9(String str) {
        copyOnWrite();
        Config.access$5400((Config) this.instance, str);
    }

    public final void clearGroup2() {
        copyOnWrite();
        Config.access$3500((Config) this.instance);
    }

    public final void setNumber10(int i) {
        copyOnWrite();
        Config.access$5500((Config) this.instance, i);
    }

    public final void setText10(String str) {
        copyOnWrite();
        Config.access$5600((Config) this.instance, str);
    }

    public final void setNumber11(int i) {
        copyOnWrite();
        Config.access$5700((Config) this.instance, i);
    }

    public final void setText11(String str) {
        copyOnWrite();
        Config.access$5800((Config) this.instance, str);
    }

    public final void setNumber12(int i) {
        copyOnWrite();
        Config.access$5900((Config) this.instance, i);
    }

    public final void setText12(String str) {
        copyOnWrite();
        Config.access$6000((Config) this.instance, str);
    }

    public final void setNumber13(int i) {
        copyOnWrite();
        // Accessor numbers do not follow the setter names: setNumber13 calls access$000 and
        // setNumber17 calls access$200. Map a setter to its Config field by the accessor it calls,
        // not by its suffix.
        Config.access$000((Config) this.instance, i);
    }

    public final void setText13(String str) {
        copyOnWrite();
        Config.access$100((Config) this.instance, str);
    }

    public final void setNumber14(int i) {
        copyOnWrite();
        Config.access$300((Config) this.instance, i);
    }

    public final void setText14(String str) {
        copyOnWrite();
        Config.access$500((Config) this.instance, str);
    }

    public final void setNumber15(int i) {
        copyOnWrite();
        Config.access$700((Config) this.instance, i);
    }

    public final void setNumber16(int i) {
        copyOnWrite();
        Config.access$900((Config) this.instance, i);
    }

    public final void setNumber17(int i) {
        copyOnWrite();
        Config.access$200((Config) this.instance, i);
    }

    public final void setText15(String str) {
        copyOnWrite();
        Config.access$1100((Config) this.instance, str);
    }

    /**
     * setRatio1 and setRatio2 are the only methods here that take a float. They pass it to
     * access$400 and access$1800 respectively.
     */
    public final void setRatio1(float f) {
        copyOnWrite();
        Config.access$400((Config) this.instance, f);
    }

    public final void setNumber18(int i) {
        copyOnWrite();
        Config.access$1200((Config) this.instance, i);
    }

    public final void clearGroup3() {
        copyOnWrite();
        Config.access$1300((Config) this.instance);
    }

    public final void setText16(String str) {
        copyOnWrite();
        Config.access$1400((Config) this.instance, str);
    }

    public final void setLong6(long j) {
        copyOnWrite();
        Config.access$800((Config) this.instance, j);
    }

    public final void setNumber19(int i) {
        copyOnWrite();
        Config.access$1500((Config) this.instance, i);
    }

    /**
     * Method order and suffixes are not sequential: setNumber26 sits before setNumber20, and
     * setNumber27 comes later. Look a setter up by name, not by its position in the file.
     */
    public final void setNumber26(int i) {
        copyOnWrite();
        Config.access$600((Config) this.instance, i);
    }

    public final void setNumber20(int i) {
        copyOnWrite();
        Config.access$1700((Config) this.instance, i);
    }

    public final void setText17(String str) {
        copyOnWrite();
        Config.access$1000((Config) this.instance, str);
    }

    public final void setNumber21(int i) {
        copyOnWrite();
        Config.access$1900((Config) this.instance, i);
    }

    public final void setRatio2(float f) {
        copyOnWrite();
        Config.access$1800((Config) this.instance, f);
    }

    public final void setNumber22(int i) {
        copyOnWrite();
        Config.access$2100((Config) this.instance, i);
    }

    public final void setLong7(long j) {
        copyOnWrite();
        Config.access$2200((Config) this.instance, j);
    }

    public final void setNumber27(int i) {
        copyOnWrite();
        Config.access$2300((Config) this.instance, i);
    }

    /**
     * clearGroup4 calls access$1600, which sits among the numbers the surrounding setters use but
     * is taken by none of them.
     */
    public final void clearGroup4() {
        copyOnWrite();
        Config.access$1600((Config) this.instance);
    }

    public final void setNumber23(int i) {
        copyOnWrite();
        Config.access$2500((Config) this.instance, i);
    }

    public final void setText18(String str) {
        copyOnWrite();
        Config.access$2400((Config) this.instance, str);
    }

    public final void setNumber24(int i) {
        copyOnWrite();
        Config.access$2600((Config) this.instance, i);
    }

    public final void setNumber25(int i) {
        copyOnWrite();
        Config.access$2000((Config) this.instance, i);
    }

    public final void clearGroup5() {
        copyOnWrite();
        Config.access$2700((Config) this.instance);
    }

    public final void setLong8(long j) {
        copyOnWrite();
        Config.access$2900((Config) this.instance, j);
    }

    /**
     * Of the methods in this builder, only setExperiments calls access$4100. It passes a long, so
     * this is the one route from the builder to that accessor.
     */
    public final void setExperiments(long j) {
        copyOnWrite();
        Config.access$4100((Config) this.instance, j);
    }
}
