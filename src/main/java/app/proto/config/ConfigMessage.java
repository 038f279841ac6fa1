/*
 * Parses, merges, sizes and writes an extensible protocol buffer message. It holds an optional int
 * field 1 (mode_, default 6), a repeated message field 2 of ApplicationContext, a repeated int
 * field 31 and extensions. Parsing runs in the stream constructor, which collects values into
 * fresh lists, seals them as unmodifiable and keeps unrecognized fields as raw bytes; PARSER wraps
 * that constructor. The Builder shares lists until it must append, and tracks list ownership in
 * its bitField0. Serialized size and initialization are computed once and memoized, with -1
 * meaning not yet known.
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
import proto.OutputWriter;
import proto.ParseException;
import proto.ParserBase;
import proto.ProtoMessage;
import proto.UninitializedException;

public final class ConfigMessage extends MessageBase.ExtensibleMessage<ConfigMessage> {
    /**
     * Builds messages through the stream constructor; when that fails, the partly read message
     * travels in the exception's unfinishedMessage.
     */
    public static final ParserBase PARSER = new ParserBase() {
        @Override
        public final Object parsePartial(InputReader input, ExtensionTable registry) throws ParseException {
            return new ConfigMessage(input, registry);
        }
    };
    /**
     * Shared empty message: the static block gives it mode_ 6 and empty lists, and mergeConfig
     * returns at once when given it.
     */
    public static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage(0);
    /**
     * -1 means not yet checked; isInitialized stores 0 for false and 1 for true.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public final Bytes unknownFields;
    public int mode_;
    public List<ApplicationContext> items_;
    public List<Integer> codes_;
    /**
     * Bit 1 records that mode_ was set; writeTo and getSerializedSize skip field 1 without it.
     */
    public int bitField0;

    static {
        DEFAULT_INSTANCE.mode_ = 6;
        DEFAULT_INSTANCE.items_ = Collections.emptyList();
        DEFAULT_INSTANCE.codes_ = Collections.emptyList();
    }

    /**
     * Takes only the unknown fields from the builder; buildPartial assigns mode_, the lists and
     * bitField0 right after.
     */
    public ConfigMessage(Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    @Override
    public final int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size;
        // Field 1 adds its tagged int32 size only when its presence bit is set.
        if ((this.bitField0 & 1) == 1) {
            size = OutputWriter.int32Size(1, this.mode_);
        } else {
            size = 0;
        }
        for (int i = 0; i < this.items_.size(); i++) {
            size += OutputWriter.messageSize(2, this.items_.get(i));
        }
        // Example: codes [1, 300] give codesSize 1 + 2 = 3 varint bytes, and the tag term adds 2 *
        // 2 = 4, so the codes add 7 bytes to size.
        int codesSize = 0;
        for (int i = 0; i < this.codes_.size(); i++) {
            codesSize += OutputWriter.int32SizeNoTag(this.codes_.get(i).intValue());
        }
        // each code of field 31 carries a two-byte tag
        int withCodes = this.codes_.size() * 2 + (size + codesSize);
        int withExtensions = extensionsSerializedSize() + withCodes;
        // The total of field, extension and unknown bytes is stored, so later calls return it
        // without counting again.
        return this.memoizedSerializedSize = this.unknownFields.size() + withExtensions;
    }

    @Override
    public final ProtoMessage.MessageBuilder toBuilder() {
        Builder builder = new Builder();
        builder.mergeConfig(this);
        return builder;
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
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
        for (int i = 0; i < this.items_.size(); i++) {
            if (!this.items_.get(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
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
        MessageBase.ExtensibleMessage.ExtensionsWriter extensionsWriter = new MessageBase.ExtensibleMessage.ExtensionsWriter();
        if ((this.bitField0 & 1) == 1) {
            output.writeInt(1, this.mode_);
        }
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(2, this.items_.get(i));
        }
        for (int i = 0; i < this.codes_.size(); i++) {
            // Each code is written unpacked with its own tag, matching the two bytes per code that
            // getSerializedSize counts.
            output.writeInt(31, this.codes_.get(i).intValue());
        }
        // Extensions up to field number 19000 are written after the regular fields and before the
        // unknown bytes.
        extensionsWriter.writeUntil(19000, output);
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * Used for DEFAULT_INSTANCE. The int argument only selects this overload, and the lists stay
     * null until the static block assigns them.
     */
    public ConfigMessage(int unused) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = Bytes.EMPTY;
    }

    /**
     * Reads tags until tag 0 ends the input or parseUnknownField returns false. Defaults are set
     * first, so fields that are absent keep mode_ 6 and empty lists.
     */
    public ConfigMessage(InputReader input, ExtensionTable registry) throws ParseException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.mode_ = 6;
        this.items_ = Collections.emptyList();
        this.codes_ = Collections.emptyList();
        Bytes.Output unknownOutput = new Bytes.Output();
        OutputWriter unknownWriter = OutputWriter.newInstance(unknownOutput, 1);
        // mutableBits marks which lists were replaced by fresh ArrayLists: 2 for items_, 4 for
        // codes_. Only those are sealed at the end.
        int done = 0;
        int mutableBits = 0;
        while (done == 0) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Tag 8 is field 1 as a varint (1 << 3 | 0); a repeated occurrence
                        // overwrites mode_.
                        if (tag == 8) {
                            this.bitField0 |= 1;
                            this.mode_ = input.readInt();
                            continue;
                        }
                        // Tag 18 is field 2, length-delimited (2 << 3 | 2); each occurrence
                        // appends one parsed ApplicationContext.
                        if (tag == 18) {
                            if ((mutableBits & 2) != 2) {
                                this.items_ = new ArrayList<>();
                                mutableBits |= 2;
                            }
                            this.items_.add(input.readMessage(ApplicationContext.PARSER, registry));
                            continue;
                        }
                        // Tag 248 is field 31 as a single varint (31 << 3 | 0).
                        if (tag == 248) {
                            if ((mutableBits & 4) != 4) {
                                this.codes_ = new ArrayList<>();
                                mutableBits |= 4;
                            }
                            this.codes_.add(Integer.valueOf(input.readInt()));
                            continue;
                        }
                        // packed form of field 31
                        if (tag == 250) {
                            // The length prefix bounds the packed values; pushLimit returns the
                            // previous limit, and popLimit restores it. A zero-length block leaves
                            // codes_ unchanged.
                            int limit = input.pushLimit(input.readInt());
                            if ((mutableBits & 4) != 4 && input.bytesUntilLimit() > 0) {
                                this.codes_ = new ArrayList<>();
                                mutableBits |= 4;
                            }
                            while (input.bytesUntilLimit() > 0) {
                                this.codes_.add(Integer.valueOf(input.readInt()));
                            }
                            input.popLimit(limit);
                            continue;
                        }
                        // Unrecognized fields are copied to unknownWriter so they are written back
                        // out by writeTo.
                        if (parseUnknownField(input, unknownWriter, registry, tag)) {
                            continue;
                        }
                    }
                    done = 1;
                } catch (ParseException parseError) {
                    // The partly built message rides on the exception so Builder.parseConfig can
                    // merge what was read.
                    parseError.unfinishedMessage = this;
                    throw parseError;
                } catch (IOException ioError) {
                    // I/O errors are rethrown as ParseException carrying the same partial message.
                    ParseException wrapped = new ParseException(ioError.getMessage());
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                }
            } catch (Throwable failure) {
                // Even on failure the lists are sealed, the unknown bytes saved and the extensions
                // made immutable before rethrowing, so the attached partial message is complete as
                // far as it goes.
                if ((mutableBits & 2) == 2) {
                    this.items_ = DesugarCollections.unmodifiableList(this.items_);
                }
                if ((mutableBits & 4) == 4) {
                    this.codes_ = DesugarCollections.unmodifiableList(this.codes_);
                }
                // The finally block assigns unknownFields even if flush throws.
                try {
                    unknownWriter.flush();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = unknownOutput.toBytes();
                }
                makeExtensionsImmutable();
                throw failure;
            }
        }
        if ((mutableBits & 2) == 2) {
            this.items_ = DesugarCollections.unmodifiableList(this.items_);
        }
        if ((mutableBits & 4) == 4) {
            this.codes_ = DesugarCollections.unmodifiableList(this.codes_);
        }
        try {
            unknownWriter.flush();
        } catch (IOException ignored) {
        } finally {
            this.unknownFields = unknownOutput.toBytes();
        }
        makeExtensionsImmutable();
    }

    public ConfigMessage() {
        throw null;
    }

    /**
     * Bit 1 of bitField0 marks mode_ as set. Bits 2 and 4 mark items_ and codes_ as ArrayLists
     * this builder created and may append to.
     */
    public static final class Builder extends MessageBase.ExtensibleBuilder {
        public int bitField0;
        public int mode_ = 6;
        public List<ApplicationContext> items_ = Collections.emptyList();
        public List<Integer> codes_ = Collections.emptyList();

        @Override
        public final ProtoMessage.MessageBuilder mergeFrom(InputReader input, ExtensionTable registry) throws IOException {
            parseConfig(input, registry);
            return this;
        }

        @Override
        public final ProtoMessage build() {
            // Unlike buildPartial, throws UninitializedException when any item or extension is not
            // initialized.
            ConfigMessage message = buildPartial();
            if (!message.isInitialized()) {
                throw new UninitializedException();
            }
            return message;
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            // Copies by building a partial message and merging it into a fresh builder; both then
            // share the sealed lists until one appends.
            Builder builder = new Builder();
            builder.mergeConfig(buildPartial());
            return builder;
        }

        @Override
        public final AbstractProto.AbstractBuilder mergeFromStream(InputReader input, ExtensionTable registry) throws IOException {
            parseConfig(input, registry);
            return this;
        }

        @Override
        public final MessageBase.BaseBuilder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeConfig(buildPartial());
            return builder;
        }

        @Override
        public final MessageBase.BaseBuilder mergeFromMessage(MessageBase message) {
            mergeConfig((ConfigMessage) message);
            return this;
        }

        /**
         * Sealing a list clears its ownership bit, so a later merge copies it before appending and
         * the built message's list is not changed through the builder.
         */
        public final ConfigMessage buildPartial() {
            ConfigMessage configMessage = new ConfigMessage(this);
            int bits = this.bitField0;
            // Only the presence bit of mode_ is carried into the message; the list bits stay with
            // the builder.
            int hasMode = 1;
            if ((bits & 1) != 1) {
                hasMode = 0;
            }
            configMessage.mode_ = this.mode_;
            if ((bits & 2) == 2) {
                this.items_ = DesugarCollections.unmodifiableList(this.items_);
                this.bitField0 &= ~2;
            }
            configMessage.items_ = this.items_;
            if ((this.bitField0 & 4) == 4) {
                this.codes_ = DesugarCollections.unmodifiableList(this.codes_);
                this.bitField0 &= ~4;
            }
            configMessage.codes_ = this.codes_;
            configMessage.bitField0 = hasMode;
            return configMessage;
        }

        public final void mergeConfig(ConfigMessage configMessage) {
            // Merging the default instance would add nothing, so it returns early.
            if (configMessage == ConfigMessage.DEFAULT_INSTANCE) {
                return;
            }
            // mode_ is taken only when the source has it set, and a later merge overwrites an
            // earlier one.
            if ((configMessage.bitField0 & 1) == 1) {
                int mode = configMessage.mode_;
                this.bitField0 = 1 | this.bitField0;
                this.mode_ = mode;
            }
            // An empty builder list is replaced by the source's list, shared, with bit 2 cleared.
            // Otherwise the builder copies its own list once and appends. Example: merging [a] and
            // then [b] first shares [a], then copies it and appends b to give [a, b].
            if (!configMessage.items_.isEmpty()) {
                if (this.items_.isEmpty()) {
                    this.items_ = configMessage.items_;
                    this.bitField0 &= ~2;
                } else {
                    if ((this.bitField0 & 2) != 2) {
                        this.items_ = new ArrayList<>(this.items_);
                        this.bitField0 |= 2;
                    }
                    this.items_.addAll(configMessage.items_);
                }
            }
            if (!configMessage.codes_.isEmpty()) {
                if (this.codes_.isEmpty()) {
                    this.codes_ = configMessage.codes_;
                    this.bitField0 &= ~4;
                } else {
                    if ((this.bitField0 & 4) != 4) {
                        this.codes_ = new ArrayList<>(this.codes_);
                        this.bitField0 |= 4;
                    }
                    this.codes_.addAll(configMessage.codes_);
                }
            }
            mergeExtensionFields(configMessage);
            // Unknown bytes are appended in merge order.
            this.unknownFields = this.unknownFields.concat(configMessage.unknownFields);
        }

        /**
         * Parses a whole message from input and merges it. On a ParseException the partial message
         * it carries is merged before the exception propagates; other failures merge nothing.
         */
        public final void parseConfig(InputReader input, ExtensionTable registry) throws IOException {
            ConfigMessage partial = null;
            ConfigMessage parsed;
            try {
                try {
                    parsed = new ConfigMessage(input, registry);
                } catch (ParseException parseError) {
                    partial = (ConfigMessage) parseError.unfinishedMessage;
                    throw parseError;
                }
            } catch (Throwable failure) {
                // keep what was read before the failure
                if (partial != null) {
                    mergeConfig(partial);
                }
                throw failure;
            }
            mergeConfig(parsed);
        }
    }
}
