/*
 * Wire message with an int64 timestamp in field 1 and a double ratio in field 2, with presence
 * bits 0x1 and 0x2. SampleBuilder sets the fields and their bits after copyOnWrite. dynamicMethod
 * handles parsing, merging and parser creation. getSerializedSize and writeTo emit only the set
 * fields, writing the ratio as a fixed 8-byte value. DEFAULT_INSTANCE is built and frozen in the
 * static initializer, ahead of dynamicMethod in the file.
 */
package app.messages;

import java.io.IOException;

import protobuf.CodedInputStream;
import protobuf.CodedOutputStream;
import protobuf.DefaultInstanceBasedParser;
import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;
import protobuf.MergeFromVisitor;
import protobuf.MessageLiteOrBuilder;
import protobuf.MethodToInvoke;
import protobuf.Parser;
import protobuf.Visitor;

public final class Sample extends GeneratedMessageLite implements MessageLiteOrBuilder {
   static final Sample DEFAULT_INSTANCE;
   /**
    * Created on the first GET_PARSER request; volatile so the double-checked lock hands other
    * threads a complete parser.
    */
   private static volatile DefaultInstanceBasedParser PARSER;

   int bitField0_;
   long timestamp;
   double ratio;

   private Sample() {
      // Ratio starts at 1.0 rather than 0, so getRatio reports 1.0 for an unset ratio; that
      // default is never written because bit 0x2 stays clear.
      ratio = 1.0D;
   }

   static {
      // Immutable instances
      DEFAULT_INSTANCE = new Sample();
      DEFAULT_INSTANCE.makeImmutable();
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
           Object arg1) {
       switch (method) {
           case NEW_MUTABLE_INSTANCE: {
               return new Sample();
           }
           case NEW_BUILDER: {
               return new SampleBuilder(0);
           }
           case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
           }
           case GET_PARSER: {
               if (PARSER == null) {
                   synchronized (Sample.class) {
                       if (PARSER == null) {
                           PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                       }
                   }
               }
               return PARSER;
           }
           case IS_INITIALIZED: {
              return DEFAULT_INSTANCE;
           }
           case MAKE_IMMUTABLE: {
               return null;
           }
           case VISIT: {
               final Visitor visitor = (Visitor) arg0;
               final Sample other = (Sample) arg1;
               // Both sides' presence bits let the visitor tell a set value from a default one;
               // only the merge visitor ORs the bits afterwards.
               timestamp = visitor.visitLong(
                       (bitField0_ & 0x1) == 0x1, timestamp,
                       (other.bitField0_ & 0x1) == 0x1, other.timestamp);
               ratio = visitor.visitDouble(
                       (bitField0_ & 0x2) == 0x2, ratio,
                       (other.bitField0_ & 0x2) == 0x2, other.ratio);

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
                           // Tag 8 is field 1 as a varint; tag 17 = 2 << 3 | 1 is field 2 with the
                           // 64-bit fixed wire type used for doubles.
                           case 8: {
                               bitField0_ |= 0x1;
                               timestamp = input.readInt64();
                               break;
                           }
                           case 17: {
                               bitField0_ |= 0x2;
                               ratio = input.readDouble();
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
                       // The partly parsed Sample is attached to the exception, which is rethrown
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

   public static SampleBuilder newBuilder() {
      return (SampleBuilder) DEFAULT_INSTANCE.toBuilder();
   }

   public static Sample getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final int getSerializedSize() {
      // -1 marks an uncomputed size; later calls return the stored total.
      int size = memoizedSerializedSize;
      if (size != -1) {
         return size;
      }
      size = 0;

      if ((bitField0_ & 0x1) == 0x1) {
         size += CodedOutputStream.computeInt64Size(1, timestamp);
      }
      // Example: tag 17 fits in one varint byte, so a set ratio adds 1 + 8 = 9 bytes whatever its
      // value.
      if ((bitField0_ & 0x2) == 0x2) {
         // tag plus a fixed 8-byte double
         size += CodedOutputStream.computeTagSize(2) + 8;
      }
      size += unknownFields.getSerializedSize();

      return memoizedSerializedSize = size;
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) {
         output.writeInt64(1, timestamp);
      }
      if ((bitField0_ & 0x2) == 0x2) {
         // Writes the double's raw 64-bit pattern, the 8 bytes counted in getSerializedSize.
         output.writeFixed64(2, Double.doubleToRawLongBits(ratio));
      }
      unknownFields.writeTo(output);
   }

   public final long getTimestamp() {
      return timestamp;
   }

   /**
    * Returns 1.0 from the constructor when field 2 was never set.
    */
   public final double getRatio() {
      return ratio;
   }

   public static Parser parser() {
      return (Parser) DEFAULT_INSTANCE.getParserForType();
   }
}
