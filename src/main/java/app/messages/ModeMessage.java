/*
 * Holds a message with a mode (field 1) and an int count (field 2), whose presence is bits 1 and 2
 * of bitField. Static setters update an instance. getMode maps the stored number back, using 1 as
 * the fallback. getSerializedSize and writeTo emit only fields whose bit is set. dynamicMethod
 * serves the runtime: instances, the frozen default, a ProgressBuilder, visitor merges, parsing,
 * and one lazily made shared parser.
 */
package app.messages;

import java.io.IOException;

import protobuf.InvalidProtocolBufferException;
import protobuf.MessageLiteOrBuilder;
import protobuf.Parser;

public final class ModeMessage extends protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
  static final ModeMessage DEFAULT_INSTANCE;
  private static volatile protobuf.DefaultInstanceBasedParser PARSER;
  int bitField;
  int count;
  /**
   * Defaults to 1, so an instance without field 1 still reports mode 1.
   */
  private int mode = 1;

  static {
    ModeMessage modeMessage = new ModeMessage();
    DEFAULT_INSTANCE = modeMessage;
    modeMessage.makeImmutable();
  }

  private ModeMessage() {
  }

  /**
   * Sets bit 2; a count of zero still counts as present and is written.
   */
  static void setCount(ModeMessage modeMessage, int count) {
    modeMessage.bitField |= 2;
    modeMessage.count = count;
  }

  static void setMode(ModeMessage modeMessage, int i) {
    // Zero is rejected: throw null raises NullPointerException and leaves bit 1 and mode
    // unchanged. Any other value sets bit 1 and stores the number returned by
    // AdPlacement.typeNumber.
    if (i != 0) {
      modeMessage.bitField |= 1;
      modeMessage.mode = AdPlacement.typeNumber(i);
      return;
    }
    throw null;
  }

  /**
   * The cast expects ProgressBuilder, the type that dynamicMethod case 4 creates.
   */
  public static ProgressBuilder newBuilder() {
    return (ProgressBuilder) DEFAULT_INSTANCE.toBuilder();
  }

  public static ModeMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the default instance's parser, not a builder.
   */
  public static Parser newBuilderForType() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public final int getMode() {
    int i = this.mode;
    int typeNumber;
    // Maps stored 1 and 2 to themselves and any other value to 0, which the return turns into 1.
    // For example, a stored 5 yields 1.
    if (i == 1) {
      typeNumber = 1;
    } else {
      if (i != 2) {
        typeNumber = 0;
      } else {
        typeNumber = 2;
      }
    }
    return typeNumber != 0 ? typeNumber : 1;
  }

  @Override
  public final int getSerializedSize() {
    // memoizedSerializedSize caches the size, and -1 means not yet computed. After the first call the cached
    // total is returned unchanged.
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int serializedSize;
    // Field 1 is counted only when bit 1 is set, as an enum varint together with its tag.
    if ((this.bitField & 1) != 1) {
      serializedSize = 0;
    } else {
      serializedSize = 0 + protobuf.CodedOutputStream.computeEnumSize(1, this.mode);
    }
    if ((this.bitField & 2) == 2) {
      serializedSize += protobuf.CodedOutputStream.computeInt32Size(2, this.count);
    }
    int total = unknownFields.getSerializedSize() + serializedSize;
    this.memoizedSerializedSize = total;
    return total;
  }

  @Override
  public final void writeTo(protobuf.CodedOutputStream output) throws IOException {
    // Fields are written in field-number order, followed by the unknown fields.
    if ((this.bitField & 1) == 1) {
      output.writeInt32(1, this.mode);
    }
    if ((this.bitField & 2) == 2) {
      output.writeInt32(2, this.count);
    }
    unknownFields.writeTo(output);
  }

  @Override
  protected final Object dynamicMethod(protobuf.MethodToInvoke method, Object arg0, Object arg1) {
    // case numbers come from the shared ordinal map of protobuf.MethodToInvoke
    switch (EnumSwitchMap.methodToInvokeMap[method.ordinal()]) {
      case 1:
        return new ModeMessage();
      case 2:
        return DEFAULT_INSTANCE;
      case 3:
        // There is no repeated field to freeze here, so case 3 only returns null.
        return null;
      case 4:
        return new ProgressBuilder(0);
      case 5: {
        protobuf.Visitor visitor = (protobuf.Visitor) arg0;
        ModeMessage modeMessage = (ModeMessage) arg1;
        // Each value is chosen from both messages using their presence bits.
        this.mode = visitor.visitInt(this.mode, modeMessage.mode, (this.bitField & 1) == 1, (modeMessage.bitField & 1) == 1);
        this.count = visitor.visitInt(this.count, modeMessage.count, (this.bitField & 2) == 2, (modeMessage.bitField & 2) == 2);
        // Only the merge visitor ORs presence bits. For example, bit 1 here plus bit 2 there gives
        // 3.
        if (visitor == protobuf.MergeFromVisitor.INSTANCE) {
          this.bitField |= modeMessage.bitField;
        }
        return this;
      }
      case 6: {
        protobuf.CodedInputStream input = (protobuf.CodedInputStream) arg0;
        boolean done = false;
        while (!done) {
          try {
            try {
              int tag = input.readTag();
              // A tag of 0, or a tag for which parseUnknownField returns false, ends the loop.
              if (tag != 0) {
                // Tag 8 is field 1 as a varint (1 << 3 | 0), and tag 16 is field 2.
                if (tag == 8) {
                  int value = input.readInt32();
                  // values outside the known mode numbers are kept as unknown fields
                  if (value != 1 && value != 2) {
                    // The value goes among the unknown fields under field 1, while bit 1 and mode
                    // keep their earlier state.
                    mergeVarintField(1, value);
                    continue;
                  }
                  this.bitField |= 1;
                  this.mode = value;
                  continue;
                }
                if (tag == 16) {
                  this.bitField |= 2;
                  this.count = input.readInt32();
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = true;
            } catch (InvalidProtocolBufferException e) {
              // The partly filled message is attached before the error is rethrown inside a
              // RuntimeException.
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
              wrapped.setUnfinishedMessage(this);
              throw new RuntimeException(wrapped);
            }
          } catch (Throwable th) {
            throw th;
          }
        }
        break;
      }
      case 7:
        break;
      case 8:
        // Built once under the class lock; the volatile field lets later callers skip the lock.
        if (PARSER == null) {
          synchronized (ModeMessage.class) {
            try {
              if (PARSER == null) {
                PARSER = new protobuf.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            } catch (Throwable th2) {
              throw th2;
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
    // Cases 6 and 7 reach here and return the default instance.
    return DEFAULT_INSTANCE;
  }

}
