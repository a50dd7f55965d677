/*
 * Wire message with seven optional scalar fields (name, count, timestamp, level, unit, elapsed and
 * priority, as field numbers 1 to 7 with presence bits 0x1 to 0x40 in that order) and a repeated
 * int32 tags list in field 8 that has no presence bit. MetricBuilder writes the package-private
 * fields directly after copying the instance. dynamicMethod handles parsing, merging, parser
 * creation and freezing the tags list. getSerializedSize and writeTo must agree on which fields
 * they emit and how. Parsing accepts tags one per tag or packed, but writeTo emits them one per
 * tag.
 */
package app.messages;

import java.io.IOException;

import protobuf.CodedInputStream;
import protobuf.CodedOutputStream;
import protobuf.DefaultInstanceBasedParser;
import protobuf.GeneratedMessageLite;
import protobuf.IntList;
import protobuf.InvalidProtocolBufferException;
import protobuf.MergeFromVisitor;
import protobuf.MessageLiteOrBuilder;
import protobuf.MethodToInvoke;
import protobuf.Parser;
import protobuf.Visitor;

public final class Metric extends GeneratedMessageLite implements MessageLiteOrBuilder {

   private Metric() { }
   /** bitfield */
   int bitField0_;
   String name = "";
   int level;
   int count;

   private long elapsed;

   private int priority;

   /**
    * Replaced by a mutable copy before the first add during parsing, and frozen by MAKE_IMMUTABLE.
    */
   private IntList tags = emptyIntList();
   long timestamp;

   String unit = "";

   /**
    * Level is the only field with a public presence check; VISIT reuses it for field 4.
    */
   public final boolean hasLevel() {
      return (bitField0_ & 0x8) == 0x8;
   }

   public final int getLevel() {
      return level;
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
           Object arg1) {
       switch (method) {
           case NEW_MUTABLE_INSTANCE: {
               return new Metric();
           }
           case NEW_BUILDER: {
               return new MetricBuilder(0);
           }
           case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
           }
           case GET_PARSER: {
               if (PARSER == null) {
                   synchronized (Metric.class) {
                       if (PARSER == null) {
                           PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                       }
                   }
               }
               return PARSER;
           }
           case MAKE_IMMUTABLE: {
               // Freezes the tags list as well as the message; the parse cases below copy any list
               // they find unmodifiable before adding to it.
               tags.makeImmutable();
               return null;
           }
           case IS_INITIALIZED: {
              return DEFAULT_INSTANCE;
           }
           case VISIT: {
               Visitor visitor = (Visitor) arg0;
               Metric other = (Metric) arg1;
               name = visitor.visitString(
                       (bitField0_ & 0x1) == 0x1, name,
                       (other.bitField0_ & 0x1) == 0x1, other.name);
               count = visitor.visitInt(
                       count, other.count,
                       (bitField0_ & 0x2) == 0x2, (other.bitField0_ & 0x2) == 0x2);
               timestamp = visitor.visitLong(
                       (bitField0_ & 0x4) == 0x4, timestamp,
                       (other.bitField0_ & 0x4) == 0x4, other.timestamp);
               level = visitor.visitInt(
                       level, other.level,
                       hasLevel(), other.hasLevel());
               unit = visitor.visitString(
                       (bitField0_ & 0x10) == 0x10, unit,
                       (other.bitField0_ & 0x10) == 0x10, other.unit);
               elapsed = visitor.visitLong(
                       (bitField0_ & 0x20) == 0x20, elapsed,
                       (other.bitField0_ & 0x20) == 0x20, other.elapsed);
               priority = visitor.visitInt(
                       priority, other.priority,
                       (bitField0_ & 0x40) == 0x40, (other.bitField0_ & 0x40) == 0x40);
               // Tags carry no presence bit, so the list visit takes no flags and the visitor
               // alone decides how the two lists combine.
               tags = visitor.visitIntList(tags, other.tags);

               if (visitor == MergeFromVisitor.INSTANCE) {
                   bitField0_ |= other.bitField0_;
               }
               return this;
           }
           case MERGE_FROM_STREAM: {
               CodedInputStream input = (CodedInputStream) arg0;
               while (true) {
                   try {
                       int tag = input.readTag();
                       if (tag == 0) {
                           break;
                       }
                       switch (tag) {
                           // Each case value is field << 3 | wire type: 24 = 3 << 3 | 0 is field 3
                           // as a varint, and 42 = 5 << 3 | 2 is field 5 length-delimited. Every
                           // scalar case sets its presence bit along with the value, so writeTo
                           // emits the field again.
                           case 10: {
                               String s = input.readString();
                               bitField0_ |= 0x1;
                               name = s;
                               break;
                           }
                           case 16: {
                               bitField0_ |= 0x2;
                               count = input.readInt32();
                               break;
                           }
                           case 24: {
                               bitField0_ |= 0x4;
                               timestamp = input.readInt64();
                               break;
                           }
                           case 32: {
                               bitField0_ |= 0x8;
                               level = input.readInt32();
                               break;
                           }
                           case 42: {
                               String s = input.readString();
                               bitField0_ |= 0x10;
                               unit = s;
                               break;
                           }
                           case 48: {
                               bitField0_ |= 0x20;
                               elapsed = input.readInt64();
                               break;
                           }
                           case 56: {
                               bitField0_ |= 0x40;
                               priority = input.readInt32();
                               break;
                           }
                           // Tag 64 (field 8, varint) carries a single value; a frozen list is
                           // copied before the add.
                           case 64:
                               if (!tags.isModifiable()) {
                                   tags = mutableCopy(tags);
                               }
                               tags.addInt(input.readInt32());
                               break;
                           // Tag 66 (field 8, wire type 2) carries a packed run. pushLimit bounds
                           // reading to the run's byte length, and popLimit restores the outer
                           // limit afterwards. A zero-length run skips the copy and leaves a
                           // frozen list untouched. Example: length 3 with bytes 05 AC 02 adds
                           // tags 5 and then 300.
                           case 66: {
                               // packed encoding of the tags
                               int length = input.readInt32();
                               int limit = input.pushLimit(length);
                               if (!tags.isModifiable() && input.getBytesUntilLimit() > 0) {
                                   tags = mutableCopy(tags);
                               }
                               while (input.getBytesUntilLimit() > 0) {
                                   tags.addInt(input.readInt32());
                               }
                               input.popLimit(limit);
                               break;
                           }
                           default: {
                               // Unrecognized tags go to parseUnknownField; a false result stops
                               // reading and returns DEFAULT_INSTANCE.
                               if (!parseUnknownField(tag, input)) {
                                   return DEFAULT_INSTANCE;
                               }
                               break;
                           }
                       }
                   } catch (InvalidProtocolBufferException e) {
                       // The partly filled message is attached to the exception, then wrapped
                       // unchecked because dynamicMethod declares no checked exceptions.
                       e.setUnfinishedMessage(this);
                       throw new RuntimeException(e);
                   } catch (java.io.IOException e) {
                       InvalidProtocolBufferException parseException = new InvalidProtocolBufferException(e.getMessage());
                       parseException.setUnfinishedMessage(this);
                       throw new RuntimeException(parseException);
                   }
              }
              return DEFAULT_INSTANCE;
           }
           default:
               throw new UnsupportedOperationException();
       }
   }

   /**
    * The cast holds because NEW_BUILDER in dynamicMethod returns a MetricBuilder; the builder
    * starts from DEFAULT_INSTANCE.
    */
   public static MetricBuilder newBuilder() {
      return (MetricBuilder) DEFAULT_INSTANCE.toBuilder();
   }

   @Override
   public final int getSerializedSize() {
      // -1 marks an uncomputed size; the stored total is returned on later calls without
      // rechecking fields or tags.
      int size = memoizedSerializedSize;
      if (size != -1) {
         return size;
      }
      size = 0;

      if ((bitField0_ & 0x1) == 0x1) {
         size += CodedOutputStream.computeStringSize(name, 1);
      }
      if ((bitField0_ & 0x2) == 0x2) {
         size += CodedOutputStream.computeInt32Size(2, count);
      }
      if ((bitField0_ & 0x4) == 0x4) {
         size += CodedOutputStream.computeInt64Size(3, timestamp);
      }
      if ((bitField0_ & 0x8) == 0x8) {
         size += CodedOutputStream.computeInt32Size(4, level);
      }
      if ((bitField0_ & 0x10) == 0x10) {
         size += CodedOutputStream.computeStringSize(unit, 5);
      }
      if ((bitField0_ & 0x20) == 0x20) {
         size += CodedOutputStream.computeInt64Size(6, elapsed);
      }
      if ((bitField0_ & 0x40) == 0x40) {
         size += CodedOutputStream.computeInt32Size(7, priority);
      }
      {
         // Tags are sized the way writeTo emits them: each value's varint length plus one byte for
         // tag 64, which fits in a single varint byte. Example: tags 5 and 300 take 1 + 2 data
         // bytes plus 2 tag bytes, adding 5.
         int dataSize = 0;
         int tSize = this.tags.size();
         for (int i = 0; i < tSize; i++) {
            dataSize += CodedOutputStream.computeInt32SizeNoTag(this.tags.getInt(i));
         }

         size += dataSize;
         size += 1 * tSize;
      }
      size += unknownFields.getSerializedSize();

      return memoizedSerializedSize = size;
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) {
         output.writeString(name, 1);
      }
      if ((bitField0_ & 0x2) == 0x2) {
         output.writeInt32(2, count);
      }
      if ((bitField0_ & 0x4) == 0x4) {
         output.writeInt64(3, timestamp);
      }
      if ((bitField0_ & 0x8) == 0x8) {
         output.writeInt32(4, level);
      }
      if ((bitField0_ & 0x10) == 0x10) {
         output.writeString(unit, 5);
      }
      if ((bitField0_ & 0x20) == 0x20) {
         output.writeInt64(6, elapsed);
      }
      if ((bitField0_ & 0x40) == 0x40) {
         output.writeInt32(7, priority);
      }
      // Each value gets its own field-8 tag (unpacked), which matches the per-element tag byte
      // counted in getSerializedSize.
      for (int i = 0; i < this.tags.size(); i++) {
         output.writeInt32(8, this.tags.getInt(i));
      }
       unknownFields.writeTo(output);
   }

   static final Metric DEFAULT_INSTANCE;

   /**
    * Created lazily on the first GET_PARSER request; volatile for the double-checked lock.
    */
   private static volatile DefaultInstanceBasedParser PARSER;

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   static {
      // Immutable instances
      DEFAULT_INSTANCE = new Metric();
      DEFAULT_INSTANCE.makeImmutable();
   }
}
