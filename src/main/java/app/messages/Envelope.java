/*
 * Wire message holding one optional nested Header in field 1, with its presence tracked by bit 0x1
 * of bitField0_. The protobuf runtime calls dynamicMethod to create instances and builders, to
 * fetch the lazily built parser, to merge through a Visitor and to read fields from a
 * CodedInputStream. getSerializedSize and writeTo emit the header only when its bit is set,
 * followed by the unknown fields kept from parsing. parser() and parseEnvelope both route through
 * the immutable DEFAULT_INSTANCE built in the static initializer.
 */
package app.messages;

import java.io.IOException;

import protobuf.CodedInputStream;
import protobuf.CodedOutputStream;
import protobuf.DefaultInstanceBasedParser;
import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;
import protobuf.MessageLiteOrBuilder;
import protobuf.MergeFromVisitor;
import protobuf.MethodToInvoke;
import protobuf.Parser;
import protobuf.Visitor;

public final class Envelope
   extends GeneratedMessageLite
   implements MessageLiteOrBuilder {

   /** bitfield */
   private int bitField0_;
   /**
    * Null until parsing or merging sets it; getHeader substitutes the default Header whenever it
    * is null.
    */
   private Header header;

   static final Envelope DEFAULT_INSTANCE;
   /**
    * Created on the first GET_PARSER request; volatile so the double-checked lock in dynamicMethod
    * publishes a fully built parser to other threads.
    */
   private static volatile DefaultInstanceBasedParser PARSER;

   @Override
   protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
           Object arg1) {
       switch (method) {
           case NEW_MUTABLE_INSTANCE: {
               return new Envelope();
           }
           case NEW_BUILDER: {
               return new EnvelopeBuilder(0);
           }
           case GET_DEFAULT_INSTANCE: {
               return DEFAULT_INSTANCE;
           }
           case GET_PARSER: {
               if (PARSER == null) {
                   synchronized (Envelope.class) {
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
               final Envelope other = (Envelope) arg1;
               // visitMessage decides how the two headers combine; only with the merge visitor are
               // the presence bits then OR'd, so a header set on either side stays marked present.
               header = (Header) visitor.visitMessage(header, other.header);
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
                           // Tag 10 is field 1 with wire type 2 (length-delimited). A repeated
                           // occurrence is merged into the header already read rather than
                           // replacing it: the old header becomes a builder, the newly read one is
                           // merged over it, and the partial result is kept.
                           case 10: {
                               HeaderBuilder2 sBuilder = null;
                               if ((bitField0_ & 0x1) == 0x1) {
                                   sBuilder = (HeaderBuilder2) header.toBuilder();
                               }
                               header = (Header)
                                  input.readMessage(Header.parser(), extensionRegistry);
                               if (sBuilder != null) {
                                   sBuilder.mergeFrom(header);
                                   header = (Header) sBuilder.buildPartial();
                               }
                               bitField0_ |= 0x1;
                               break;
                           }
                           default: {
                               // Unrecognized tags go to parseUnknownField; a false result ends
                               // reading and returns DEFAULT_INSTANCE.
                               if (!parseUnknownField(tag, input)) {
                                   return DEFAULT_INSTANCE;
                               }
                               break;
                           }
                       }
                   } catch (InvalidProtocolBufferException e) {
                       // Both failure paths attach this partly filled message to the exception and
                       // rethrow it inside an unchecked RuntimeException, since dynamicMethod
                       // declares no checked exceptions.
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
      return (Parser) DEFAULT_INSTANCE.getParserForType();
   }

   @Override
   public final int getSerializedSize() {
      // -1 marks a size not yet computed; once stored, later calls return the cached value without
      // looking at the fields again.
      int size = memoizedSerializedSize;
      if (size != -1) {
         return size;
      }
      size = 0;
      if ((bitField0_ & 0x1) == 0x1) {
         size += CodedOutputStream.computeMessageSize(1, getHeader());
      }
      size += unknownFields.getSerializedSize();
      return memoizedSerializedSize = size;
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws java.io.IOException {
      if ((bitField0_ & 0x1) == 0x1) {
         output.writeMessage(1, getHeader());
      }
      unknownFields.writeTo(output);
   }

   public final boolean hasHeader() {
      return (bitField0_ & 0x1) == 0x1;
   }

   public final Header getHeader() {
      return header == null ? Header.getDefaultInstance() : header;
   }

   /** Parse the envelope from an existing byte array */
   public static Envelope parseEnvelope(byte[] envelope) {
      // Parses the whole array against DEFAULT_INSTANCE, so the result starts from an empty
      // Envelope and gains the header only if field 1 is present.
      return (Envelope) parseFrom(DEFAULT_INSTANCE, envelope);
   }

   private Envelope() {}

   static {
      // Immutable instances
      DEFAULT_INSTANCE = new Envelope();
      DEFAULT_INSTANCE.makeImmutable();
   }
}
