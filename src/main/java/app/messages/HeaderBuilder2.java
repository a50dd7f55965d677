/*
 * Sets Header fields on the builder's working instance, which starts from Header.DEFAULT_INSTANCE.
 * Each setter runs copyOnWrite() first, then writes the value and the matching presence bit in
 * Header.flags directly, not through accessor methods.
 */
package app.messages;

public final class HeaderBuilder2 extends protobuf.Builder {
    private HeaderBuilder2() {
        super(Header.DEFAULT_INSTANCE);
    }

    HeaderBuilder2(int i) {
        this();
    }

    public final void setLevel(Level level) {
        copyOnWrite();
        Header header = (Header) this.instance;
        // A null level throws after copyOnWrite() has already run, and the flag stays unset.
        if (level != null) {
            int i = header.flags;
            header.flags = i | 2;
            header.level_ = level.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    public final void setLocked(boolean z) {
        copyOnWrite();
        Header header = (Header) this.instance;
        header.flags |= 8;
        header.locked = z;
    }

    /**
     * This setter has no null check, so a null config is stored with bit 1 set. Header then sizes
     * and writes Config.getDefaultInstance() in its place.
     */
    public final void setSettings(Config config) {
        copyOnWrite();
        Header header = (Header) this.instance;
        header.settings = config;
        header.flags |= 1;
    }

    public final void setWidth(int i) {
        copyOnWrite();
        Header header = (Header) this.instance;
        header.flags |= 4;
        header.width = i;
    }

    /**
     * throw null raises NullPointerException. As in setLevel, the check comes after copyOnWrite(),
     * and title_ and bit 16 stay unchanged.
     */
    public final void setTitle(String str) {
        copyOnWrite();
        Header header = (Header) this.instance;
        if (str != null) {
            header.flags |= 16;
            header.title_ = str;
            return;
        }
        throw null;
    }

    public final void setHeight(int i) {
        copyOnWrite();
        Header header = (Header) this.instance;
        header.flags |= 32;
        header.height = i;
    }

    public final void setDepth(int i) {
        copyOnWrite();
        Header header = (Header) this.instance;
        header.flags |= 64;
        header.depth = i;
    }
}
