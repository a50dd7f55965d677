// Part of the stand-ins for the SDK's missing messages (Config, Section, AdInfoReader, IconInfo):
// one message machinery driven by a field table, one character per field number from 1:
// T string, I int32, L int64, F float, B bool, r repeated int32, s repeated string,
// m repeated message. Singular fields are present once set, and only present ones are written.
package app.messages;

import java.io.IOException;

import protobuf.Builder;
import protobuf.CodedInputStream;
import protobuf.CodedOutputStream;
import protobuf.DefaultInstanceBasedParser;
import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protobuf.IntList;
import protobuf.InvalidProtocolBufferException;
import protobuf.MergeFromVisitor;
import protobuf.MessageLite;
import protobuf.MessageLiteOrBuilder;
import protobuf.MethodToInvoke;
import protobuf.Parser;
import protobuf.ProtobufList;
import protobuf.Visitor;

abstract class TableMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private final String types;
    private final Object[] values;
    private long present;
    private volatile Parser parser;

    TableMessage(String types) {
        this.types = types;
        this.values = new Object[types.length() + 1];
        for (int n = 1; n <= types.length(); n++) {
            switch (type(n)) {
                case 'r': values[n] = emptyIntList(); break;
                case 's': case 'm': values[n] = emptyProtobufList(); break;
                default: break;
            }
        }
    }

    abstract TableMessage newMessage();

    abstract Builder newBuilderForType();

    abstract TableMessage defaultInstance();

    /** The parser of the elements of repeated message field n. */
    Parser elementParser(int n) {
        throw new UnsupportedOperationException();
    }

    private char type(int n) {
        return types.charAt(n - 1);
    }

    final boolean has(int n) {
        return (present & (1L << (n - 1))) != 0;
    }

    final void set(int n, Object value) {
        value.getClass();
        values[n] = value;
        present |= 1L << (n - 1);
    }

    final String getString(int n) {
        return values[n] == null ? "" : (String) values[n];
    }

    final int getInt(int n) {
        return values[n] == null ? 0 : (Integer) values[n];
    }

    final long getLong(int n) {
        return values[n] == null ? 0L : (Long) values[n];
    }

    final float getFloat(int n) {
        return values[n] == null ? 0f : (Float) values[n];
    }

    final boolean getBool(int n) {
        return values[n] != null && (Boolean) values[n];
    }

    final IntList getIntList(int n) {
        return (IntList) values[n];
    }

    final ProtobufList getList(int n) {
        return (ProtobufList) values[n];
    }

    final void addInt(int n, int value) {
        if (!getIntList(n).isModifiable()) {
            values[n] = mutableCopy(getIntList(n));
        }
        getIntList(n).addInt(value);
    }

    final void add(int n, Object value) {
        value.getClass();
        if (!getList(n).isModifiable()) {
            values[n] = mutableCopy(getList(n));
        }
        getList(n).add(value);
    }

    private static int wireType(char type) {
        switch (type) {
            case 'T': case 's': case 'm': return 2;
            case 'F': return 5;
            default: return 0;
        }
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int n = 1; n <= types.length(); n++) {
            char type = type(n);
            if (type == 'r' || type == 's' || type == 'm') {
                int count = type == 'r' ? getIntList(n).size() : getList(n).size();
                for (int i = 0; i < count; i++) {
                    if (type == 'r') {
                        size += CodedOutputStream.computeInt32Size(n, getIntList(n).getInt(i));
                    } else if (type == 's') {
                        size += CodedOutputStream.computeStringSize((String) getList(n).get(i), n);
                    } else {
                        size += CodedOutputStream.computeMessageSize(n, (MessageLite) getList(n).get(i));
                    }
                }
            } else if (has(n)) {
                switch (type) {
                    case 'T': size += CodedOutputStream.computeStringSize(getString(n), n); break;
                    case 'I': size += CodedOutputStream.computeInt32Size(n, getInt(n)); break;
                    case 'L': size += CodedOutputStream.computeInt64Size(n, getLong(n)); break;
                    case 'F': size += CodedOutputStream.computeFloatSize(n); break;
                    default: size += CodedOutputStream.computeBoolSize(n); break;
                }
            }
        }
        size += unknownFields.getSerializedSize();
        return memoizedSerializedSize = size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        for (int n = 1; n <= types.length(); n++) {
            char type = type(n);
            if (type == 'r') {
                for (int i = 0; i < getIntList(n).size(); i++) {
                    output.writeInt32(n, getIntList(n).getInt(i));
                }
            } else if (type == 's') {
                for (int i = 0; i < getList(n).size(); i++) {
                    output.writeString((String) getList(n).get(i), n);
                }
            } else if (type == 'm') {
                for (int i = 0; i < getList(n).size(); i++) {
                    output.writeMessage(n, (MessageLite) getList(n).get(i));
                }
            } else if (has(n)) {
                switch (type) {
                    case 'T': output.writeString(getString(n), n); break;
                    case 'I': output.writeInt32(n, getInt(n)); break;
                    case 'L': output.writeInt64(n, getLong(n)); break;
                    case 'F': output.writeFloat(n, getFloat(n)); break;
                    default: output.writeBool(n, getBool(n)); break;
                }
            }
        }
        unknownFields.writeTo(output);
    }

    private void visit(Visitor visitor, TableMessage other) {
        for (int n = 1; n <= types.length(); n++) {
            boolean mine = has(n);
            boolean theirs = other.has(n);
            switch (type(n)) {
                case 'T': values[n] = visitor.visitString(mine, getString(n), theirs, other.getString(n)); break;
                case 'I': values[n] = visitor.visitInt(getInt(n), other.getInt(n), mine, theirs); break;
                case 'L': values[n] = visitor.visitLong(mine, getLong(n), theirs, other.getLong(n)); break;
                case 'F': values[n] = (float) visitor.visitDouble(mine, getFloat(n), theirs, other.getFloat(n)); break;
                case 'B': values[n] = visitor.visitBoolean(mine, getBool(n), theirs, other.getBool(n)); break;
                case 'r': values[n] = visitor.visitIntList(getIntList(n), other.getIntList(n)); break;
                default: values[n] = visitor.visitList(getList(n), other.getList(n)); break;
            }
        }
        if (visitor == MergeFromVisitor.INSTANCE) {
            present |= other.present;
        }
    }

    private void mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return;
            }
            int n = tag >>> 3;
            char type = n >= 1 && n <= types.length() ? type(n) : 0;
            if (type == 'r' && (tag & 7) == 2) {
                int limit = input.pushLimit(input.readInt32());
                while (input.getBytesUntilLimit() > 0) {
                    addInt(n, input.readInt32());
                }
                input.popLimit(limit);
            } else if (type == 0 || (tag & 7) != wireType(type)) {
                if (!parseUnknownField(tag, input)) {
                    return;
                }
            } else {
                switch (type) {
                    case 'T': set(n, input.readString()); break;
                    case 'I': set(n, input.readInt32()); break;
                    case 'L': set(n, input.readInt64()); break;
                    case 'F': set(n, input.readFloat()); break;
                    case 'B': set(n, input.readBool()); break;
                    case 'r': addInt(n, input.readInt32()); break;
                    case 's': add(n, input.readString()); break;
                    default: add(n, input.readMessage(elementParser(n), registry)); break;
                }
            }
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return newMessage();
            case NEW_BUILDER:
                return newBuilderForType();
            case GET_PARSER: {
                TableMessage defaultInstance = defaultInstance();
                if (defaultInstance.parser == null) {
                    synchronized (defaultInstance) {
                        if (defaultInstance.parser == null) {
                            defaultInstance.parser = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return defaultInstance.parser;
            }
            case MAKE_IMMUTABLE:
                for (int n = 1; n <= types.length(); n++) {
                    if (type(n) == 'r') {
                        getIntList(n).makeImmutable();
                    } else if (type(n) == 's' || type(n) == 'm') {
                        getList(n).makeImmutable();
                    }
                }
                return null;
            case VISIT:
                visit((Visitor) arg0, (TableMessage) arg1);
                return this;
            case MERGE_FROM_STREAM:
                try {
                    mergeFrom((CodedInputStream) arg0, (ExtensionRegistryLite) arg1);
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return defaultInstance();
            // Every other request throws here, including the default-instance and is-initialized
            // requests, which generated protobuf-lite messages answer.
            default:
                throw new UnsupportedOperationException();
        }
    }

    /** The builder of a table message whose builder has no setters. */
    static final class TableBuilder extends Builder {
        TableBuilder(TableMessage defaultInstance) {
            super(defaultInstance);
        }
    }
}
