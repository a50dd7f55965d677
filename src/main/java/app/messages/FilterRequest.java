/*
 * Holds a filter request with an optional range, a repeated list of tags, and an optional name,
 * timestamp, limit, enabled flag and offset. Each optional field's presence is one bit of
 * bitField. Static helpers change an instance in place, and FilterRequestBuilder calls them after
 * copying its instance. getSerializedSize and writeTo test the same bits, so a field adds to the
 * size only when it is also written. dynamicMethod serves the runtime: new instances, the frozen
 * default, builders, visitor merges, parsing from a CodedInputStream, and one lazily built shared
 * parser.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;

import protobuf.InvalidProtocolBufferException;
import protobuf.MessageLiteOrBuilder;
import protobuf.ProtobufList;

public final class FilterRequest extends protobuf.GeneratedMessageLite implements MessageLiteOrBuilder {
  /**
   * Shared default, built and frozen in the static initializer; changes go through a builder's
   * copy, not through this object.
   */
  static final FilterRequest DEFAULT_INSTANCE;
  /**
   * Created lazily under the class lock in dynamicMethod case 8; volatile so the unlocked null
   * test sees a fully built parser.
   */
  private static volatile protobuf.DefaultInstanceBasedParser PARSER;
  /**
   * Presence bits: 1 range, 2 name, 4 timestamp, 8 limit, 16 enabled, 32 offset. The tags list has
   * no bit; each element is written, and an empty list writes nothing.
   */
  int bitField;
  boolean enabled;
  Config range;
  long timestamp;
  int limit;
  int offset;
  /**
   * Repeated field 2. dynamicMethod case 3 can freeze this list, after which appends work on a
   * copy.
   */
  private ProtobufList tags = protobuf.GeneratedMessageLite.emptyProtobufList();
  /**
   * Defaults to the empty string, which getName returns while bit 2 is clear.
   */
  String name = "";

  static {
    FilterRequest generatedMessageLite = new FilterRequest();
    DEFAULT_INSTANCE = generatedMessageLite;
    generatedMessageLite.makeImmutable();
  }

  private FilterRequest() {
  }

  /**
   * Appends the literal tag "ALL" without checking for an existing one, so repeated calls leave
   * duplicates.
   */
  static void addAllTag(FilterRequest filterRequest) {
    // Every append path replaces the list with protobuf.GeneratedMessageLite.mutableCopy(tags) unless tags.isModifiable() holds, and only
    // then adds.
    if (!filterRequest.tags.isModifiable()) {
      filterRequest.tags = protobuf.GeneratedMessageLite.mutableCopy(filterRequest.tags);
    }
    filterRequest.tags.add("ALL");
  }

  /**
   * Marks limit present with bit 8; a limit of zero still counts as set and is serialized.
   */
  static void setLimit(FilterRequest filterRequest, int limit) {
    filterRequest.bitField |= 8;
    filterRequest.limit = limit;
  }

  static void clearLimit(FilterRequest filterRequest) {
    // Clearing bit 8 and zeroing the value makes hasLimit false and drops field 6 from both the
    // size and the output.
    filterRequest.bitField &= ~8;
    filterRequest.limit = 0;
  }

  static void setTimestamp(FilterRequest filterRequest, long timestamp) {
    filterRequest.bitField |= 4;
    filterRequest.timestamp = timestamp;
  }

  /**
   * There is no null check. A null range with bit 1 set is sized and written as Config's default
   * instance.
   */
  static void setRange(FilterRequest filterRequest, Config range) {
    filterRequest.range = range;
    filterRequest.bitField |= 1;
  }

  /**
   * Appends every element of arrayList after any existing tags, in list order.
   */
  static void addAllTags(FilterRequest filterRequest, ArrayList arrayList) {
    if (!filterRequest.tags.isModifiable()) {
      filterRequest.tags = protobuf.GeneratedMessageLite.mutableCopy(filterRequest.tags);
    }
    protobuf.Builder.addAll(arrayList, filterRequest.tags);
  }

  static void setEnabled(FilterRequest filterRequest) {
    filterRequest.bitField |= 16;
    filterRequest.enabled = true;
  }

  static void setOffset(FilterRequest filterRequest, int offset) {
    filterRequest.bitField |= 32;
    filterRequest.offset = offset;
  }

  static void setName(FilterRequest filterRequest, String str) {
    // getClass() on a null string throws NullPointerException before bit 2 or the field changes,
    // so the message stays as it was.
    str.getClass();
    filterRequest.bitField |= 2;
    filterRequest.name = str;
  }

  /**
   * The cast expects FilterRequestBuilder, the builder type that dynamicMethod case 4 creates.
   */
  public static FilterRequestBuilder newBuilder() {
    return (FilterRequestBuilder) DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * True only when bit 2 is set, so an explicitly set empty name still reports present.
   */
  public final boolean hasName() {
    return (this.bitField & 2) == 2;
  }

  public final String getName() {
    return this.name;
  }

  public final boolean hasLimit() {
    return (this.bitField & 8) == 8;
  }

  public final int getLimit() {
    return this.limit;
  }

  @Override
  public final int getSerializedSize() {
    // A cached total other than -1 is returned at once, so the sum below runs only while the cache
    // holds -1.
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    int serializedSize;
    // computeMessageSize covers field 1's tag, length prefix and body, and the range is counted
    // only when bit 1 is set.
    if ((this.bitField & 1) != 1) {
      serializedSize = 0;
    } else {
      Config infoVar = this.range;
      serializedSize = protobuf.CodedOutputStream.computeMessageSize(1, infoVar == null ? Config.getDefaultInstance() : infoVar) + 0;
    }
    int i3 = 0;
    // Sums each tag string's length-prefixed size, without its field tag.
    for (int i2 = 0; i2 < this.tags.size(); i2++) {
      i3 += protobuf.CodedOutputStream.computeStringSizeNoTag((String) this.tags.get(i2));
    }
    // Each tag costs one tag byte plus its computeStringSizeNoTag() size. For example, three tags
    // add 3 bytes plus their three computeStringSizeNoTag() sizes.
    int size = (this.tags.size() * 1) + serializedSize + i3;
    if ((this.bitField & 2) == 2) {
      size += protobuf.CodedOutputStream.computeStringSize(this.name, 4);
    }
    if ((this.bitField & 4) == 4) {
      size += protobuf.CodedOutputStream.computeInt64Size(5, this.timestamp);
    }
    if ((this.bitField & 8) == 8) {
      size += protobuf.CodedOutputStream.computeInt32Size(6, this.limit);
    }
    if ((this.bitField & 16) == 16) {
      size += protobuf.CodedOutputStream.computeBoolSize(7);
    }
    if ((this.bitField & 32) == 32) {
      size += protobuf.CodedOutputStream.computeInt32Size(8, this.offset);
    }
    // Unknown fields kept from parsing add their own encoded size, so they survive a round trip.
    int total = unknownFields.getSerializedSize() + size;
    this.memoizedSerializedSize = total;
    return total;
  }

  @Override
  public final void writeTo(protobuf.CodedOutputStream d0Var) throws IOException {
    // Fields go out in ascending field number, the same order in which getSerializedSize counts
    // them.
    if ((this.bitField & 1) == 1) {
      Config infoVar = this.range;
      if (infoVar == null) {
        infoVar = Config.getDefaultInstance();
      }
      d0Var.writeMessage(1, infoVar);
    }
    for (int i = 0; i < this.tags.size(); i++) {
      d0Var.writeString((String) this.tags.get(i), 2);
    }
    if ((this.bitField & 2) == 2) {
      d0Var.writeString(this.name, 4);
    }
    if ((this.bitField & 4) == 4) {
      d0Var.writeInt64(5, this.timestamp);
    }
    if ((this.bitField & 8) == 8) {
      d0Var.writeInt32(6, this.limit);
    }
    if ((this.bitField & 16) == 16) {
      d0Var.writeBool(7, this.enabled);
    }
    if ((this.bitField & 32) == 32) {
      d0Var.writeInt32(8, this.offset);
    }
    // Unknown fields kept from parsing are written after every known field.
    unknownFields.writeTo(d0Var);
  }

  @Override
  protected final Object dynamicMethod(protobuf.MethodToInvoke s0Var, Object obj, Object obj2) {
    int i = 0;
    // case numbers come from the shared ordinal map of protobuf.MethodToInvoke
    switch (EnumSwitchMap.methodToInvokeMap[s0Var.ordinal()]) {
      case 1:
        return new FilterRequest();
      case 2:
        return DEFAULT_INSTANCE;
      case 3:
        // freeze the repeated tag list
        this.tags.makeImmutable();
        return null;
      case 4:
        return new FilterRequestBuilder(0);
      case 5: {
        protobuf.Visitor t0Var = (protobuf.Visitor) obj;
        FilterRequest filterRequest = (FilterRequest) obj2;
        // Each visit chooses the merged value of one field from both messages, using their
        // presence flags where the visitor takes them. range is visited as a message and tags as a
        // list.
        this.range = (Config) t0Var.visitMessage(this.range, filterRequest.range);
        this.tags = t0Var.visitList(this.tags, filterRequest.tags);
        this.name = t0Var.visitString(hasName(), this.name, filterRequest.hasName(), filterRequest.name);
        this.timestamp = t0Var.visitLong((this.bitField & 4) == 4, this.timestamp, (filterRequest.bitField & 4) == 4, filterRequest.timestamp);
        this.limit = t0Var.visitInt(this.limit, filterRequest.limit, hasLimit(), filterRequest.hasLimit());
        this.enabled = t0Var.visitBoolean((this.bitField & 16) == 16, this.enabled, (filterRequest.bitField & 16) == 16, filterRequest.enabled);
        boolean z2 = (this.bitField & 32) == 32;
        int i2 = this.offset;
        boolean z = (filterRequest.bitField & 32) == 32;
        this.offset = t0Var.visitInt(i2, filterRequest.offset, z2, z);
        // Only the merge visitor ORs in the other message's presence bits, so a field set on
        // either side stays marked. For example, bits 2 and 8 merged give 10.
        if (t0Var == protobuf.MergeFromVisitor.INSTANCE) {
          this.bitField |= filterRequest.bitField;
        }
        return this;
      }
      case 6: {
        protobuf.CodedInputStream zVar = (protobuf.CodedInputStream) obj;
        protobuf.ExtensionRegistryLite f0Var = (protobuf.ExtensionRegistryLite) obj2;
        // i stays 0 until input ends or a tag is not handled; each handled tag continues the loop.
        while (i == 0) {
          try {
            try {
              int a2 = zVar.readTag();
              if (a2 != 0) {
                // A tag is the field number shifted left three bits plus the wire type. 10 is
                // field 1 length-delimited, 18 is field 2 and 34 is field 4, while 40, 48, 56 and
                // 64 are varint fields 5 to 8.
                if (a2 == 10) {
                  // When range is already present, the new message is merged into a builder of the
                  // old one, so repeated occurrences of field 1 combine instead of replacing each
                  // other.
                  ConfigBuilder infoBuilder = (this.bitField & 1) == 1 ? (ConfigBuilder) this.range.toBuilder() : null;
                  Config infoVar = (Config) zVar.readMessage(Config.parser(), f0Var);
                  this.range = infoVar;
                  if (infoBuilder != null) {
                    infoBuilder.mergeFrom(infoVar);
                    this.range = (Config) infoBuilder.buildPartial();
                  }
                  this.bitField |= 1;
                  continue;
                }
                if (a2 == 18) {
                  // Each occurrence of field 2 appends one tag, so tags keep their wire order.
                  String s = zVar.readString();
                  if (!this.tags.isModifiable()) {
                    this.tags = protobuf.GeneratedMessageLite.mutableCopy(this.tags);
                  }
                  this.tags.add(s);
                  continue;
                }
                if (a2 == 34) {
                  String s2 = zVar.readString();
                  this.bitField |= 2;
                  this.name = s2;
                  continue;
                }
                if (a2 == 40) {
                  this.bitField |= 4;
                  this.timestamp = zVar.readInt64();
                  continue;
                }
                if (a2 == 48) {
                  this.bitField |= 8;
                  this.limit = zVar.readInt32();
                  continue;
                }
                if (a2 == 56) {
                  this.bitField |= 16;
                  this.enabled = zVar.readBool();
                  continue;
                }
                if (a2 == 64) {
                  this.bitField |= 32;
                  this.offset = zVar.readInt32();
                  continue;
                }
                // Unrecognized tags are kept as unknown fields; a false result ends parsing, as
                // tag 0 does.
                if (parseUnknownField(a2, zVar)) {
                  continue;
                }
              }
              i = 1;
            } catch (InvalidProtocolBufferException e) {
              // Both failure kinds leave as a RuntimeException around InvalidProtocolBufferException. An IOException keeps
              // only its message.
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
      case 7:
        break;
      case 8:
        // Double-checked locking: the outer test skips the lock once the parser exists, and the
        // inner test stops two threads from each creating one.
        if (PARSER == null) {
          synchronized (FilterRequest.class) {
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
        // Any method ordinal that maps outside cases 1 to 8 is rejected.
        throw new UnsupportedOperationException();
    }
    // Cases 6 and 7 break out of the switch and return the default instance, not this message.
    return DEFAULT_INSTANCE;
  }

}
