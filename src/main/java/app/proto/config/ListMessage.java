/*
 * Parses, merges, sizes and writes a message with one repeated field 1 of ApplicationComponent
 * messages, keeping unrecognized fields as raw bytes. The stream constructor reads entries into a
 * fresh list and seals it as unmodifiable, and PARSER wraps that constructor. The Builder shares
 * lists until it has to append, tracking ownership in bit 1 of bitField0. Size and initialization
 * are memoized on first use.
 */
package app.proto.config;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import proto.AbstractProto;
import proto.Bytes;
import proto.ExtensionTable;
import proto.InputReader;
import proto.MessageBase;
import proto.MessageView;
import proto.OutputWriter;
import proto.ParseException;
import proto.ParserBase;
import proto.ProtoMessage;
import proto.UninitializedException;

public final class ListMessage extends MessageBase implements MessageView {
    /**
     * Builds messages through the stream constructor; on failure the partly read message travels
     * in unfinishedMessage.
     */
    public static final ParserBase PARSER = new ParserBase() {
        @Override
        public final Object parsePartial(InputReader input, ExtensionTable registry) throws ParseException {
            return new ListMessage(input, registry);
        }
    };
    /**
     * Built by the no-argument constructor; the static block gives it an empty list, and mergeList
     * returns at once for it.
     */
    public static final ListMessage DEFAULT_INSTANCE = new ListMessage();
    /**
     * -1 means not yet computed. isInitialized stores 0 or 1 here, and getSerializedSize stores
     * the byte count in the next field.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
    public final Bytes unknownFields;
    public List<ApplicationComponent> items_;

    static {
        DEFAULT_INSTANCE.items_ = Collections.emptyList();
    }

    /**
     * Takes only the unknown fields from the builder; buildPartialList assigns items_ afterwards.
     */
    public ListMessage(Builder builder) {
        super(0);
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        // Each item adds its tag, length prefix and body through messageSize. Example: two items
        // with 3-byte bodies give 2 * (1 + 1 + 3) = 10 bytes, plus the unknown bytes.
        int size = 0;
        for (int i = 0; i < this.items_.size(); i++) {
            size += OutputWriter.messageSize(1, this.items_.get(i));
        }
        return this.memoizedSerializedSize = this.unknownFields.size() + size;
    }

    @Override
    public final ProtoMessage.MessageBuilder toBuilder() {
        Builder builder = new Builder();
        builder.mergeList(this);
        return builder;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // Only the items are checked; the first uninitialized one caches 0, and a full pass caches
        // 1.
        for (int i = 0; i < this.items_.size(); i++) {
            if (!this.items_.get(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final ProtoMessage.MessageBuilder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final void writeTo(OutputWriter output) throws IOException {
        // Sizes are computed and cached before any bytes are written.
        getSerializedSize();
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(1, this.items_.get(i));
        }
        output.writeRawBytes(this.unknownFields);
    }

    public ListMessage() {
        this.unknownFields = Bytes.EMPTY;
    }

    /**
     * Reads until tag 0 or until skipField returns false. Fields other than field 1 are copied to
     * unknownWriter and written back by writeTo.
     */
    public ListMessage(InputReader input, ExtensionTable registry) throws ParseException {
        this.items_ = Collections.emptyList();
        Bytes.Output unknownOutput = new Bytes.Output();
        OutputWriter unknownWriter = OutputWriter.newInstance(unknownOutput, 1);
        int done = 0;
        // mutableBits becomes 1 once items_ has been replaced by a fresh ArrayList; only then is
        // the list sealed.
        int mutableBits = 0;
        while (done == 0) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2); each occurrence
                        // appends one parsed ApplicationComponent.
                        if (tag == 10) {
                            if (mutableBits != 1) {
                                this.items_ = new ArrayList<>();
                                mutableBits = 1;
                            }
                            this.items_.add(input.readMessage(ApplicationComponent.PARSER, registry));
                            continue;
                        }
                        if (input.skipField(tag, unknownWriter)) {
                            continue;
                        }
                    }
                    done = 1;
                } catch (ParseException parseError) {
                    // The partly built message rides on the exception so Builder.parseList can
                    // merge what was read; I/O errors are wrapped the same way.
                    parseError.unfinishedMessage = this;
                    throw parseError;
                } catch (IOException ioError) {
                    ParseException wrapped = new ParseException(ioError.getMessage());
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                }
            } catch (Throwable failure) {
                // Even on failure the list is sealed and the unknown bytes saved before
                // rethrowing.
                if (mutableBits == 1) {
                    this.items_ = DesugarCollections.unmodifiableList(this.items_);
                }
                try {
                    unknownWriter.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = unknownOutput.toBytes();
                }
                throw failure;
            }
        }
        if (mutableBits == 1) {
            this.items_ = DesugarCollections.unmodifiableList(this.items_);
        }
        // The finally block assigns the final unknownFields even if flush throws.
        try {
            unknownWriter.flush();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = unknownOutput.toBytes();
        }
    }

    /**
     * Bit 1 of bitField0 means items_ is an ArrayList this builder created and may append to.
     */
    public static final class Builder extends MessageBase.BaseBuilder implements MessageView {
        public int bitField0;
        public List<ApplicationComponent> items_ = Collections.emptyList();

        @Override
        public final ProtoMessage.MessageBuilder mergeFrom(InputReader input, ExtensionTable registry) throws IOException {
            parseList(input, registry);
            return this;
        }

        @Override
        public final ProtoMessage build() {
            // Unlike buildPartialList, throws UninitializedException when any item is not
            // initialized.
            ListMessage message = buildPartialList();
            if (!message.isInitialized()) {
                throw new UninitializedException();
            }
            return message;
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            // Copies by building a partial message and merging it into a fresh builder, which
            // shares the sealed list until it appends.
            Builder builder = new Builder();
            builder.mergeList(buildPartialList());
            return builder;
        }

        @Override
        public final AbstractProto.AbstractBuilder mergeFromStream(InputReader input, ExtensionTable registry) throws IOException {
            parseList(input, registry);
            return this;
        }

        @Override
        public final MessageBase.BaseBuilder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeList(buildPartialList());
            return builder;
        }

        @Override
        public final MessageBase.BaseBuilder mergeFromMessage(MessageBase message) {
            mergeList((ListMessage) message);
            return this;
        }

        /**
         * Sealing clears bit 1, so a later merge copies the list before appending and the built
         * message's list is not changed through the builder.
         */
        public final ListMessage buildPartialList() {
            ListMessage listMessage = new ListMessage(this);
            if ((this.bitField0 & 1) == 1) {
                this.items_ = DesugarCollections.unmodifiableList(this.items_);
                this.bitField0 &= ~1;
            }
            listMessage.items_ = this.items_;
            return listMessage;
        }

        /**
         * An empty builder list is replaced by the source's list, shared. Otherwise the builder
         * copies its own list once and appends. Example: merging [a] and then [b] shares [a], then
         * copies it and appends b to give [a, b]. Unknown bytes are appended in merge order.
         */
        public final void mergeList(ListMessage listMessage) {
            if (listMessage == ListMessage.DEFAULT_INSTANCE) {
                return;
            }
            if (!listMessage.items_.isEmpty()) {
                if (this.items_.isEmpty()) {
                    this.items_ = listMessage.items_;
                    this.bitField0 &= ~1;
                } else {
                    if ((this.bitField0 & 1) != 1) {
                        this.items_ = new ArrayList<>(this.items_);
                        this.bitField0 |= 1;
                    }
                    this.items_.addAll(listMessage.items_);
                }
            }
            this.unknownFields = this.unknownFields.concat(listMessage.unknownFields);
        }

        /**
         * Parses a whole message and merges it. On a ParseException the carried partial message is
         * merged before the exception propagates; other failures merge nothing.
         */
        public final void parseList(InputReader input, ExtensionTable registry) throws IOException {
            ListMessage partial = null;
            ListMessage parsed;
            try {
                try {
                    parsed = new ListMessage(input, registry);
                } catch (ParseException parseError) {
                    partial = (ListMessage) parseError.unfinishedMessage;
                    throw parseError;
                }
            } catch (Throwable failure) {
                // keep what was read before the failure
                if (partial != null) {
                    mergeList(partial);
                }
                throw failure;
            }
            mergeList(parsed);
        }
    }
}
