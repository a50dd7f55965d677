package app.messages;

import java.io.IOException;

import z0.b1_2;
import z0.d0_2;
import z0.f0_2;
import z0.h1_2;
import z0.j1_2;
import z0.l0_2;
import z0.r0_2;
import z0.s0_2;
import z0.t0_2;
import z0.u0_2;
import z0.z_2;

public final class Event extends u0_2 implements h1_2 {
    static final Event DEFAULT_INSTANCE = new Event();
    private static volatile l0_2 PARSER;
    /**
     * Presence bits: 1 details, 2 source, 4 kind, 8 timeMillis, 16 count, 32 label, 64 tag, 128
     * enabled, 256 duration. The matching field numbers are 1, 2, 4, 5, 6, 7, 8, 9 and 11; 3 and
     * 10 are not used.
     */
    int bitField;
    Config details;
    long timeMillis;
    long count;
    boolean enabled;
    long duration;
    String source = "";
    /**
     * Defaults to raw kind 3, the lowest value the parser accepts for field 4.
     */
    private int kind = 3;
    String label = "";
    String tag = "";

    private Event() {
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when x is
        // called on it.
        DEFAULT_INSTANCE.x();
    }

    public static EventBuilder newBuilder() {
        return (EventBuilder) DEFAULT_INSTANCE.y();
    }

    /**
     * Zero throws NullPointerException before any bit is set. Otherwise it stores the result of
     * EventKind.getNumber, not value itself.
     */
    static void setKindValue(Event builder, int value) {
        if (value == 0) {
            throw null;
        }
        builder.bitField = 4 | builder.bitField;
        builder.kind = EventKind.getNumber(value);
    }


    public static j1_2 parser() {
        return DEFAULT_INSTANCE.w();
    }

    @Override // z0.u0_2
    public final int a() {
        Config details;
        // Cached size: -1 means not yet computed, and any other value is returned as is.
        int i = this.k;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if ((this.bitField & 1) == 1) {
            // With bit 1 set but details null, both sizing and writing use
            // Config.getDefaultInstance(), so the two stay consistent.
            if (this.details == null) {
                details = Config.getDefaultInstance();
            } else {
                details = this.details;
            }
            size = 0 + d0_2.n(1, details);
        }
        if ((this.bitField & 2) == 2) {
            size += d0_2.q(this.source, 2);
        }
        if ((this.bitField & 4) == 4) {
            size += d0_2.z(4, this.kind);
        }
        if ((this.bitField & 8) == 8) {
            size += d0_2.u(5, this.timeMillis);
        }
        if ((this.bitField & 16) == 16) {
            size += d0_2.u(6, this.count);
        }
        if ((this.bitField & 32) == 32) {
            size += d0_2.q(this.label, 7);
        }
        if ((this.bitField & 64) == 64) {
            size += d0_2.q(this.tag, 8);
        }
        if ((this.bitField & 128) == 128) {
            size += d0_2.B(9);
        }
        if ((this.bitField & 256) == 256) {
            size += d0_2.u(11, this.duration);
        }
        int total = size + j.j();
        this.k = total;
        return total;
    }

    @Override // z0.u0_2
    public final void f(d0_2 output) throws IOException {
        Config details;
        if ((this.bitField & 1) == 1) {
            if (this.details == null) {
                details = Config.getDefaultInstance();
            } else {
                details = this.details;
            }
            output.g(1, details);
        }
        if ((this.bitField & 2) == 2) {
            output.l(this.source, 2);
        }
        if ((this.bitField & 4) == 4) {
            output.s(4, this.kind);
        }
        if ((this.bitField & 8) == 8) {
            output.e(5, this.timeMillis);
        }
        if ((this.bitField & 16) == 16) {
            output.e(6, this.count);
        }
        if ((this.bitField & 32) == 32) {
            output.l(this.label, 7);
        }
        if ((this.bitField & 64) == 64) {
            output.l(this.tag, 8);
        }
        if ((this.bitField & 128) == 128) {
            output.h(9, this.enabled);
        }
        if ((this.bitField & 256) == 256) {
            output.e(11, this.duration);
        }
        j.f(output);
    }

    @Override // z0.u0_2
    protected final Object k(s0_2 method, Object arg0, Object arg1) {
        b1_2 b1Var;
        switch (EnumSwitchMap.methodToInvokeMap[method.ordinal()]) {
            case 1:
                return new Event();

            case 2:
                return DEFAULT_INSTANCE;

            case 3:
                return null;

            case 4:
                return new EventBuilder(0);

            case 5:
                t0_2 visitor = (t0_2) arg0;
                Event other = (Event) arg1;
                // Unlike every other field, details is merged without presence bits.
                this.details = (Config) visitor.f(this.details, other.details);
                this.source = visitor.m((this.bitField & 2) == 2, this.source, (other.bitField & 2) == 2, other.source);
                this.kind = visitor.n(this.kind, other.kind, (this.bitField & 4) == 4, (other.bitField & 4) == 4);
                this.timeMillis = visitor.i((this.bitField & 8) == 8, this.timeMillis, (other.bitField & 8) == 8, other.timeMillis);
                this.count = visitor.i((this.bitField & 16) == 16, this.count, (other.bitField & 16) == 16, other.count);
                this.label = visitor.m((this.bitField & 32) == 32, this.label, (other.bitField & 32) == 32, other.label);
                this.tag = visitor.m((this.bitField & 64) == 64, this.tag, (other.bitField & 64) == 64, other.tag);
                this.enabled = visitor.e((this.bitField & 128) == 128, this.enabled, (other.bitField & 128) == 128, other.enabled);
                this.duration = visitor.i((this.bitField & 256) == 256, this.duration, (other.bitField & 256) == 256, other.duration);
                // bitField is combined only for the r0_2.a visitor.
                if (visitor == r0_2.a) {
                    this.bitField |= other.bitField;
                }
                return this;

            case 6:
                z_2 input = (z_2) arg0;
                f0_2 extensionRegistry = (f0_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            // Tag 10 is (1 << 3) | 2, a length-delimited Config. If details is
                            // already present, the new Config goes through a builder from the
                            // existing one (y, then j, then l) instead of replacing it.
                            if (tag == 10) {
                                ConfigBuilder builder = null;
                                if ((this.bitField & 1) == 1) {
                                    builder = (ConfigBuilder) this.details.y();
                                }
                                Config config = (Config) input.d(Config.parser(), extensionRegistry);
                                this.details = config;
                                if (builder != null) {
                                    builder.j(config);
                                    this.details = (Config) builder.l();
                                }
                                this.bitField |= 1;
                            } else if (tag == 18) {
                                String value = input.s();
                                this.bitField |= 2;
                                this.source = value;
                            } else if (tag == 32) {
                                // Only raw kinds 3 to 10 are kept. Any other value goes to s(4,
                                // value) and leaves kind and bit 4 unchanged.
                                int eventKind2 = input.u();
                                int number = 0;
                                switch (eventKind2) {
                                    case 3:
                                        number = 1;
                                        break;
                                    case 4:
                                        number = 2;
                                        break;
                                    case 5:
                                        number = 3;
                                        break;
                                    case 6:
                                        number = 4;
                                        break;
                                    case 7:
                                        number = 5;
                                        break;
                                    case 8:
                                        number = 6;
                                        break;
                                    case 9:
                                        number = 7;
                                        break;
                                    case 10:
                                        number = 8;
                                        break;
                                }
                                if (number == 0) {
                                    s(4, eventKind2);
                                } else {
                                    this.bitField |= 4;
                                    this.kind = eventKind2;
                                }
                            } else if (tag == 40) {
                                this.bitField |= 8;
                                this.timeMillis = input.j();
                            } else if (tag == 48) {
                                this.bitField |= 16;
                                this.count = input.j();
                            } else if (tag == 58) {
                                String value2 = input.s();
                                this.bitField |= 32;
                                this.label = value2;
                            } else if (tag == 66) {
                                String value3 = input.s();
                                this.bitField |= 64;
                                this.tag = value3;
                            } else if (tag == 72) {
                                this.bitField |= 128;
                                this.enabled = input.r();
                            } else if (tag == 88) {
                                this.bitField |= 256;
                                this.duration = input.j();
                            } else if (!u(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (b1_2 e) {
                        e.b(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        b1Var = new b1_2(e2.getMessage());
                        b1Var.b(this);
                        throw new RuntimeException(b1Var);
                    }
                }
                // The parsed data stays in this instance; the default instance is what gets
                // returned.
                return DEFAULT_INSTANCE;

            case 7:
                return DEFAULT_INSTANCE;

            case 8:
                // Double-checked creation. Because PARSER is volatile, a parser built under the
                // lock is visible to threads that skip the lock.
                if (PARSER == null) {
                    synchronized (Event.class) {
                        if (PARSER == null) {
                            PARSER = new l0_2(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;

            default:
                throw new UnsupportedOperationException();
        }
    }

}
