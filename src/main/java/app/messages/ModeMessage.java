package app.messages;

import java.io.IOException;

import protobuf.InvalidProtocolBufferException;
import protobuf.MessageLiteOrBuilder;
import protobuf.Parser;

/**
 * Message with two optional ints: mode is field 1 with presence bit 1, and count is field 2 with
 * presence bit 2.
 */
public final class ModeMessage extends protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
  static final ModeMessage DEFAULT_INSTANCE;
  private static volatile protobuf.DefaultInstanceBasedParser PARSER;
  int bitField;
  int count;
  private int mode = 1;

  static {
    ModeMessage generatedMessageLite = new ModeMessage();
    DEFAULT_INSTANCE = generatedMessageLite;
    generatedMessageLite.makeImmutable();
  }

  private ModeMessage() {
  }

  static void setCount(ModeMessage modeMessage, int count) {
    modeMessage.bitField |= 2;
    modeMessage.count = count;
  }

  /**
   * Zero is rejected: throw null raises NullPointerException, and neither bitField nor mode
   * changes.
   */
  static void setMode(ModeMessage modeMessage, int i) {
    if (i != 0) {
      modeMessage.bitField |= 1;
      modeMessage.mode = AdPlacement.typeNumber(i);
      return;
    }
    throw null;
  }

  public static ProgressBuilder newBuilder() {
    return (ProgressBuilder) DEFAULT_INSTANCE.toBuilder();
  }

  public static ModeMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser newBuilderForType() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Only 1 and 2 pass through. Any other stored number, for example 0 or 3, reads back as 1.
   */
  public final int getMode() {
    int i = this.mode;
    int typeNumber;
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
  public final void writeTo(protobuf.CodedOutputStream d0Var) throws IOException {
    // Only fields whose presence bit is set are written, in field-number order.
    if ((this.bitField & 1) == 1) {
      d0Var.writeInt32(1, this.mode);
    }
    if ((this.bitField & 2) == 2) {
      d0Var.writeInt32(2, this.count);
    }
    unknownFields.writeTo(d0Var);
  }

  @Override
  protected final Object dynamicMethod(protobuf.MethodToInvoke s0Var, Object obj, Object obj2) {
    // case numbers come from the shared ordinal map of protobuf.MethodToInvoke
    switch (EnumSwitchMap.methodToInvokeMap[s0Var.ordinal()]) {
      case 1:
        return new ModeMessage();
      case 2:
        return DEFAULT_INSTANCE;
      case 3:
        return null;
      case 4:
        return new ProgressBuilder(0);
      case 5: {
        protobuf.Visitor t0Var = (protobuf.Visitor) obj;
        ModeMessage modeMessage = (ModeMessage) obj2;
        boolean z2 = (this.bitField & 1) == 1;
        int i = this.mode;
        boolean z = (modeMessage.bitField & 1) == 1;
        this.mode = t0Var.visitInt(i, modeMessage.mode, z2, z);
        boolean z3 = (this.bitField & 2) == 2;
        int i2 = this.count;
        boolean z4 = (modeMessage.bitField & 2) == 2;
        this.count = t0Var.visitInt(i2, modeMessage.count, z3, z4);
        // Presence bits are combined only for this visitor. For any other visitor the bits stay as
        // they were.
        if (t0Var == protobuf.MergeFromVisitor.INSTANCE) {
          this.bitField |= modeMessage.bitField;
        }
        return this;
      }
      case 6: {
        protobuf.CodedInputStream zVar = (protobuf.CodedInputStream) obj;
        boolean z4 = false;
        while (!z4) {
          try {
            try {
              int a2 = zVar.readTag();
              // A tag of 0, or a tag for which parseUnknownField returns false, ends the loop.
              if (a2 != 0) {
                // A tag is field << 3 | wire type: 8 is field 1 as a varint (1 << 3 | 0), and 16
                // is field 2.
                if (a2 == 8) {
                  int u = zVar.readInt32();
                  // values outside the known mode numbers are kept as unknown fields
                  if (u != 1 && u != 2) {
                    mergeVarintField(1, u);
                    continue;
                  }
                  this.bitField |= 1;
                  this.mode = u;
                  continue;
                }
                if (a2 == 16) {
                  this.bitField |= 2;
                  this.count = zVar.readInt32();
                  continue;
                }
                if (parseUnknownField(a2, zVar)) {
                  continue;
                }
              }
              z4 = true;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e2) {
              InvalidProtocolBufferException b1Var = new InvalidProtocolBufferException(e2.getMessage());
              b1Var.setUnfinishedMessage(this);
              throw new RuntimeException(b1Var);
            }
          } catch (Throwable th) {
            throw th;
          }
        }
        break;
      }
      // Cases 6 and 7 break out and return DEFAULT_INSTANCE.
      case 7:
        break;
      case 8:
        // Double-checked locking: the volatile field lets the second check see a fully built
        // parser, so only one is ever created.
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
    return DEFAULT_INSTANCE;
  }

}
