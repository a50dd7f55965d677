/*
 * Models an event as a protobuf lite message. It has an enum type (field 1), two Sample
 * sub-messages (fields 3 and 4), a double weight (5), a name string (6), an int32 sequence (8) and
 * a oneof holding either a SessionTimeout (field 2) or a Label (field 7). Optional fields record
 * presence in bitField0, while the oneof keeps its payload in value and its field number in
 * valueCase, with 0 meaning unset. Package-level static helpers each set one field, and
 * dynamicMethod parses, merges and creates builders against the same bits and case.
 */
package app.messages;

import java.io.IOException;

import protobuf.Builder;
import protobuf.CodedInputStream;
import protobuf.CodedOutputStream;
import protobuf.DefaultInstanceBasedParser;
import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;
import protobuf.MergeFromVisitor;
import protobuf.MessageLiteOrBuilder;
import protobuf.MethodToInvoke;
import protobuf.Parser;
import protobuf.Visitor;
import enums.EnumValues;

public final class UserEvent extends GeneratedMessageLite implements MessageLiteOrBuilder {
    static final UserEvent DEFAULT_INSTANCE;
    private static volatile DefaultInstanceBasedParser PARSER = null;
    private Sample appInfo;
    /**
     * Presence bits: 1 eventType, 2 userInfo, 4 appInfo, 8 weight, 16 eventName, 128 sequence. The
     * oneof uses valueCase instead of a bit.
     */
    int bitField0;
    /**
     * Starts at 1, the same value getEventType reports for anything it does not recognise.
     */
    private int eventType = 1;
    String eventName = "";
    private int sequence;
    private Sample userInfo;
    /**
     * Holds the oneof payload, whose type follows valueCase: SessionTimeout when 2, Label when 7,
     * nothing set when 0.
     */
    Object value;
    int valueCase = 0;
    double weight;

    private UserEvent() {
    }

    static {
        UserEvent userEvent = new UserEvent();
        DEFAULT_INSTANCE = userEvent;
        userEvent.makeImmutable();
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Marks field 1 present, with the value returned by TriggerType.checkValue(1).
     */
    static void initDefaults(UserEvent userEvent) {
        userEvent.bitField0 |= 1;
        userEvent.eventType = TriggerType.checkValue(1);
    }

    /**
     * Builds the message at once and stores it in the oneof as field 2, replacing any Label;
     * valueCase alone marks it as set.
     */
    static void setSessionTimeout(UserEvent userEvent, CheckpointBuilder builder) {
        userEvent.value = builder.build();
        userEvent.valueCase = 2;
    }

    /**
     * Bit 8 is set together with the value, so writeTo emits field 5.
     */
    static void setWeightToOne(UserEvent userEvent) {
        userEvent.bitField0 |= 8;
        userEvent.weight = 1.0;
    }

    /**
     * Bit 16 is set together with the name, so writeTo emits field 6.
     */
    static void setComebackEventName(UserEvent userEvent) {
        userEvent.bitField0 |= 16;
        userEvent.eventName = "event_user_comeback";
    }

    /**
     * The cast holds because case 4 of dynamicMethod creates a JournalBuilder.
     */
    public static JournalBuilder newBuilder() {
        return (JournalBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public final int getEventType() {
        // Known values 1 and 2 pass through unchanged; anything else becomes 0 and is then
        // reported as 1. E.g. eventType 5 gives i = 0, so 1 is returned.
        int i = this.eventType;
        if (i != 1) {
            i = i == 2 ? 2 : 0;
        }
        return i == 0 ? 1 : i;
    }

    public final boolean hasUserInfo() {
        return (this.bitField0 & 2) == 2;
    }

    public final Sample getUserInfo() {
        // Never returns null: an unset sub-message reads as Sample's default instance, so use
        // hasUserInfo to tell unset from empty.
        return this.userInfo == null ? Sample.getDefaultInstance() : this.userInfo;
    }

    public final boolean hasAppInfo() {
        return (this.bitField0 & 4) == 4;
    }

    public final Sample getAppInfo() {
        return this.appInfo == null ? Sample.getDefaultInstance() : this.appInfo;
    }

    public final boolean hasWeight() {
        return (this.bitField0 & 8) == 8;
    }

    public final double getWeight() {
        return this.weight;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final SessionTimeout getSessionTimeout() {
        // When the oneof holds a Label or nothing, the SessionTimeout default instance is
        // returned, so the cast is only made when valueCase is 2.
        return this.valueCase == 2 ? (SessionTimeout) this.value : SessionTimeout.getDefaultInstance();
    }

    public final Label getLabel() {
        return this.valueCase == 7 ? (Label) this.value : Label.getDefaultInstance();
    }

    public final boolean hasSequence() {
        return (this.bitField0 & 128) == 128;
    }

    public final int getSequence() {
        return this.sequence;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Fields are sized in the order writeTo emits them, each only when its bit is set or
        // valueCase selects it.
        int size = (this.bitField0 & 1) == 1 ? CodedOutputStream.computeEnumSize(1, this.eventType) + 0 : 0;
        if (this.valueCase == 2) {
            size += CodedOutputStream.computeMessageSize(2, (SessionTimeout) this.value);
        }
        if ((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(3, getUserInfo());
        }
        if ((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(4, getAppInfo());
        }
        if ((this.bitField0 & 8) == 8) {
            // A double is a fixed 8-byte value, so field 5 costs its tag size plus 8 whatever the
            // weight.
            size += CodedOutputStream.computeTagSize(5) + 8;
        }
        if ((this.bitField0 & 16) == 16) {
            size += CodedOutputStream.computeStringSize(this.eventName, 6);
        }
        if (this.valueCase == 7) {
            size += CodedOutputStream.computeMessageSize(7, (Label) this.value);
        }
        if ((this.bitField0 & 128) == 128) {
            size += CodedOutputStream.computeInt32Size(8, this.sequence);
        }
        i = size + unknownFields.getSerializedSize();
        this.memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0 & 1) == 1) {
            // Written as a varint, the same encoding the enum size above counts for field 1.
            output.writeInt32(1, this.eventType);
        }
        if (this.valueCase == 2) {
            output.writeMessage(2, (SessionTimeout) this.value);
        }
        if ((this.bitField0 & 2) == 2) {
            output.writeMessage(3, getUserInfo());
        }
        if ((this.bitField0 & 4) == 4) {
            output.writeMessage(4, getAppInfo());
        }
        if ((this.bitField0 & 8) == 8) {
            double d = this.weight;
            // The double's raw IEEE 754 bits go out as fixed64, matching wire type 1 on tag 41 in
            // parsing.
            output.writeFixed64(5, Double.doubleToRawLongBits(d));
        }
        if ((this.bitField0 & 16) == 16) {
            output.writeString(this.eventName, 6);
        }
        if (this.valueCase == 7) {
            output.writeMessage(7, (Label) this.value);
        }
        if ((this.bitField0 & 128) == 128) {
            output.writeInt32(8, this.sequence);
        }
        unknownFields.writeTo(output);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatch on the requested operation through the generated switch map.
        switch (EnumSwitchMap.methodToInvokeMap[method.ordinal()]) {
            case 1:
                return new UserEvent();
            case 2:
                return DEFAULT_INSTANCE;
            case 3:
                return null;
            case 4:
                return new JournalBuilder(0);
            case 5: {
                Visitor visitor = (Visitor) arg0;
                UserEvent userEvent = (UserEvent) arg1;
                // Scalar and string fields are visited with their presence flags; the two Sample
                // fields are passed without any.
                this.eventType = visitor.visitInt(this.eventType, userEvent.eventType, (this.bitField0 & 1) == 1, (userEvent.bitField0 & 1) == 1);
                this.userInfo = (Sample) visitor.visitMessage(this.userInfo, userEvent.userInfo);
                this.appInfo = (Sample) visitor.visitMessage(this.appInfo, userEvent.appInfo);
                this.weight = visitor.visitDouble(hasWeight(), this.weight, userEvent.hasWeight(), userEvent.weight);
                this.eventName = visitor.visitString((this.bitField0 & 16) == 16, this.eventName, (userEvent.bitField0 & 16) == 16, userEvent.eventName);
                this.sequence = visitor.visitInt(this.sequence, userEvent.sequence, hasSequence(), userEvent.hasSequence());
                // The nested conditional maps other case 2 to 1, 7 to 2, 0 to 3 and anything else
                // to 0; that number goes through EnumValues.ordinal and sampleRates to pick the
                // branch below.
                int otherCase = userEvent.valueCase;
                // The other message's oneof case, translated to its enum index.
                switch (EnumSwitchMap.sampleRates[EnumValues.ordinal(otherCase != 0 ? otherCase != 2 ? otherCase != 7 ? 0 : 2 : 1 : 3)]) {
                    case 1:
                        // The visitor is told whether this message already holds the same case, so
                        // it can combine the two payloads or take the other's.
                        this.value = visitor.visitOneofMessage(this.valueCase == 2, this.value, userEvent.value);
                        break;
                    case 2:
                        this.value = visitor.visitOneofMessage(this.valueCase == 7, this.value, userEvent.value);
                        break;
                    case 3:
                        // The other side is unset, so the visitor learns only whether this side
                        // holds a value.
                        visitor.visitOneofNotSet(this.valueCase != 0);
                        break;
                    default:
                        break;
                }
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // An unset oneof on the other side leaves this case as it is; otherwise the
                    // other's case is copied along with the payload chosen above.
                    if (userEvent.valueCase != 0) {
                        this.valueCase = userEvent.valueCase;
                    }
                    this.bitField0 |= userEvent.bitField0;
                }
                return this;
            }
            case 6: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are (field << 3) | wire type; e.g. 8 is field 1 as a varint, 26 is
                        // field 3 length-delimited, 41 is field 5 fixed64. A tag of 0 ends the
                        // input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // E.g. rawValue 3 is kept only as unknown field 1, while bit 1 and
                            // eventType keep whatever they held before.
                            int rawValue = input.readInt32();
                            // Unrecognized enum numbers are kept as unknown varint fields.
                            if (rawValue != 1 && rawValue != 2) {
                                mergeVarintField(1, rawValue);
                            } else {
                                this.bitField0 |= 1;
                                this.eventType = rawValue;
                            }
                        } else if (tag == 18) {
                            // If the oneof already holds a SessionTimeout, the new one is merged
                            // into it, so repeated field-2 records combine; a Label held there is
                            // simply replaced.
                            Builder builder;
                            if (this.valueCase == 2) {
                                builder = (CheckpointBuilder) ((SessionTimeout) this.value).toBuilder();
                            } else {
                                builder = null;
                            }
                            this.value = input.readMessage(SessionTimeout.parser(), registry);
                            if (builder != null) {
                                builder.mergeFrom((SessionTimeout) this.value);
                                this.value = builder.buildPartial();
                            }
                            this.valueCase = 2;
                        } else if (tag == 26) {
                            Builder builder;
                            // A second field-3 record merges into the Sample read earlier rather
                            // than replacing it, and bit 2 shows whether an earlier one exists.
                            if ((this.bitField0 & 2) == 2) {
                                builder = (SampleBuilder) this.userInfo.toBuilder();
                            } else {
                                builder = null;
                            }
                            this.userInfo = (Sample) input.readMessage(Sample.parser(), registry);
                            if (builder != null) {
                                builder.mergeFrom(this.userInfo);
                                this.userInfo = (Sample) builder.buildPartial();
                            }
                            // The bit is set only after the read, so the first record is stored
                            // without a merge.
                            this.bitField0 |= 2;
                        } else if (tag == 34) {
                            Builder builder;
                            // Same merge rule as userInfo, keyed on bit 4.
                            if ((this.bitField0 & 4) == 4) {
                                builder = (SampleBuilder) this.appInfo.toBuilder();
                            } else {
                                builder = null;
                            }
                            this.appInfo = (Sample) input.readMessage(Sample.parser(), registry);
                            if (builder != null) {
                                builder.mergeFrom(this.appInfo);
                                this.appInfo = (Sample) builder.buildPartial();
                            }
                            this.bitField0 |= 4;
                        } else if (tag == 41) {
                            // Tag 41 is field 5 with wire type 1, an 8-byte value.
                            this.bitField0 |= 8;
                            this.weight = input.readDouble();
                        } else if (tag == 50) {
                            String s = input.readString();
                            this.bitField0 |= 16;
                            this.eventName = s;
                        } else if (tag == 58) {
                            Builder builder;
                            // Same rule as field 2: an existing Label absorbs the new one, and a
                            // SessionTimeout held there is replaced.
                            if (this.valueCase == 7) {
                                builder = (LabelBuilder) ((Label) this.value).toBuilder();
                            } else {
                                builder = null;
                            }
                            this.value = input.readMessage(Label.parser(), registry);
                            if (builder != null) {
                                builder.mergeFrom((Label) this.value);
                                this.value = builder.buildPartial();
                            }
                            this.valueCase = 7;
                        } else if (tag == 64) {
                            // Tag 64 is field 8 as a varint.
                            this.bitField0 |= 128;
                            this.sequence = input.readInt32();
                        } else if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly parsed message is attached to the error, which is rethrown
                        // unchecked; I/O errors are converted to the same type below.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                break;
            }
            case 7:
                break;
            case 8:
                // The parser is created once under the class lock, and the volatile field lets
                // later calls skip the lock.
                if (PARSER == null) {
                    synchronized (UserEvent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Parsing and case 7 return the default instance.
        return DEFAULT_INSTANCE;
    }
}
