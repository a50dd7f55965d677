/*
 * Wire message with a string name in field 1 and a boolean enabled flag in field 2, where bits 0x1
 * and 0x2 of bitField0_ record which of them were set. Parsing, merging and builder creation go
 * through dynamicMethod. getSerializedSize and writeTo emit only the fields whose bit is set, then
 * the retained unknown fields. The shared DEFAULT_INSTANCE, made immutable at class load, backs
 * getDefaultInstance and the lazily created parser.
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

public final class Label
   extends GeneratedMessageLite implements MessageLiteOrBuilder {
   /** bitfield */
   private int bitField0_;
   /**
    * Set to an empty string by the constructor, so getName does not return null for a message that
    * never had field 1 set.
    */
   private String name;
   private boolean enabled;

   static final Label DEFAULT_INSTANCE;
   /**
    * Built on the first GET_PARSER request under the class lock; volatile so the unlocked first
    * check sees a fully constructed parser.
    */
   private static volatile DefaultInstanceBasedParser PARSER;

   public static Label getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
           Object arg1) {
       switch (method) {
           case NEW_MUTABLE_INSTANCE: {
               return new Label();
           }
           case NEW_BUILDER: {
               return new LabelBuilder(0);
           }
           case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
           }
           case GET_PARSER: {
               if (PARSER == null) {
                   synchronized (Label.class) {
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
               Visitor visitor = (Visitor) arg0;
               Label other = (Label) arg1;
               // Each field is visited with both sides' presence bits so the visitor can tell a
               // set value from a default one; the bits themselves are OR'd only for the merge
               // visitor.
               name = visitor.visitString(
                       (bitField0_ & 0x1) == 0x1, name,
                       (other.bitField0_ & 0x1) == 0x1, other.name);
               enabled = visitor.visitBoolean(
                       (bitField0_ & 0x2) == 0x2, enabled,
                       (other.bitField0_ & 0x2) == 0x2, other.enabled);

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
                           // Tag 10 is field 1, length-delimited; tag 16 is field 2 as a varint.
                           // Each case sets the bit together with the value, so a field read from
                           // the wire is written back by writeTo.
                           case 10: {
                               String s = input.readString();
                               bitField0_ |= 0x1;
                               name = s;
                               break;
                           }
                           case 16: {
                               bitField0_ |= 0x2;
                               enabled = input.readBool();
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
                       // The partly parsed message rides along on the exception, which is rethrown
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

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   public final int getSerializedSize() {
      // -1 means not yet computed; the stored total is returned on every later call.
      int size = memoizedSerializedSize;
      if (size != -1) {
         return size;
      }
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) {
        size += CodedOutputStream.computeStringSize(name, 1);
      }
      if ((bitField0_ & 0x2) == 0x2) {
        size += CodedOutputStream.computeBoolSize(2);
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
         output.writeBool(2, enabled);
      }
      unknownFields.writeTo(output);
   }

   public final String getName() {
      return name;
   }

   /**
    * Returns false both when field 2 was never set and when it was set to false; only bit 0x2 of
    * bitField0_ tells the two apart.
    */
   public final boolean isEnabled() {
      return enabled;
   }

   private Label() {
      name = "";
   }

   static {
      // Immutable instances
      DEFAULT_INSTANCE = new Label();
      DEFAULT_INSTANCE.makeImmutable();
   }
}
