/*
 * Wire message holding one optional Config body in field 1, tracked by bit 0x1 of bitField0_.
 * ReportBuilder sets body and the bit directly. dynamicMethod parses, merges and builds the parser
 * from the immutable DEFAULT_INSTANCE. getSerializedSize and writeTo emit the body only when the
 * bit is set, using Config.getDefaultInstance() if body is null, and then write the unknown
 * fields.
 */
package app.messages;

import java.io.IOException;

import protobuf.CodedInputStream;
import protobuf.CodedOutputStream;
import protobuf.DefaultInstanceBasedParser;
import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;
import protobuf.MergeFromVisitor;
import protobuf.MessageLiteOrBuilder;
import protobuf.MethodToInvoke;
import protobuf.Visitor;

public final class Report
   extends GeneratedMessageLite implements MessageLiteOrBuilder {

   /** bitfield */
   int bitField0_;
   /**
    * Package-private so ReportBuilder can assign it; ReportBuilder sets bit 0x1 whatever it is
    * given, so body may be null while the bit is set.
    */
   Config body;

   static final Report DEFAULT_INSTANCE;
   /**
    * Built on the first GET_PARSER request; volatile so the double-checked lock publishes it
    * safely.
    */
   private static volatile DefaultInstanceBasedParser PARSER;

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
           Object arg1) {
       switch (method) {
           case NEW_MUTABLE_INSTANCE: {
               return new Report();
           }
           case NEW_BUILDER: {
               return new ReportBuilder(0);
           }
           case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
           }
           case GET_PARSER: {
               if (PARSER == null) {
                   synchronized (Report.class) {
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
               Report other = (Report) arg1;
               // The visitor combines the two bodies; the presence bits are OR'd only when
               // merging.
               body = (Config) visitor.visitMessage(body, other.body);
               if (visitor == MergeFromVisitor.INSTANCE) {
                   bitField0_ |= other.bitField0_;
               }
               return this;
           }
           case MERGE_FROM_STREAM: {
               CodedInputStream input = (CodedInputStream) arg0;
               ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
               while (true) {
                   try {
                       int tag = input.readTag();
                       if (tag == 0) {
                           break;
                       }
                       switch (tag) {
                           // Tag 10 is field 1, length-delimited. If a body was already read, the
                           // new one is merged over it through a ConfigBuilder instead of
                           // replacing it, and the partial build becomes the body.
                           case 10: {
                               ConfigBuilder sBuilder = null;
                               if ((bitField0_ & 0x1) == 0x1) {
                                   sBuilder = (ConfigBuilder) body.toBuilder();
                               }
                               body = (Config)
                                  input.readMessage(Config.parser(), extensionRegistry);
                               if (sBuilder != null) {
                                   sBuilder.mergeFrom(body);
                                   body = (Config) sBuilder.buildPartial();
                               }
                               bitField0_ |= 0x1;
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
                       // Parse failures carry the partly filled Report and are rethrown unchecked,
                       // since dynamicMethod declares no checked exceptions.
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

   @Override
   public final int getSerializedSize() {
      // -1 means not yet computed; the stored total is reused on every later call.
      int size = memoizedSerializedSize;
      if (size != -1) {
         return size;
      }
      size = 0;

      // Uses the same null fallback as writeTo, so the cached size matches the bytes actually
      // written.
      if ((bitField0_ & 0x1) == 0x1) {
         size += CodedOutputStream.computeMessageSize(1,
              (body == null) ? Config.getDefaultInstance() : body);
      }
      size += unknownFields.getSerializedSize();

      return memoizedSerializedSize = size;
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) {
          output.writeMessage(1,
            (body == null) ? Config.getDefaultInstance() : body);
      }
      unknownFields.writeTo(output);
   }

   private Report() {}

   public static Report getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      // Immutable instances
      DEFAULT_INSTANCE = new Report();
      DEFAULT_INSTANCE.makeImmutable();
   }
}
