/*
 * Writers that turn values into JSON text. Static writer instances cover JSON-aware objects, JSON
 * values, stringables, iterables, enums, maps and plain toString output. Each instance also keeps
 * a class-to-converter map and an ordered list of type entries. The iterable and map writers call
 * JsonSerializerRegistry.write for nested values, so nesting goes through the registry's dispatch.
 * writeEntry is the shared key:value emitter used by MapWriter.
 */
package json.serializer;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Map;

import json.JsonAware;
import json.JsonSerializerRegistry;
import json.JsonStringable;
import json.JsonValue;
import json.JsonWriterState;

public final class JsonSerializers {

    public static final JsonAwareWriter jsonAwareWriter = new JsonAwareWriter();
    public static final JsonAwareFullWriter fullWriter = new JsonAwareFullWriter();
    public static final JsonValueWriter valueWriter = new JsonValueWriter();
    public static final JsonStringableWriter stringableWriter = new JsonStringableWriter();
    public static final IterableWriter iterableWriter = new IterableWriter();
    public static final EnumWriter enumWriter = new EnumWriter();
    public static final MapWriter mapWriter = new MapWriter();
    public static final KeyEscapeCheck keyEscapeCheck = new KeyEscapeCheck();
    public static final JsonStringWriter stringWriter = new JsonStringWriter();
    public static final ObjectToStringWriter objectWriter = new ObjectToStringWriter();
    /**
     * This field has no initialiser, so it and entries must be assigned before register or
     * addEntry is called.
     */
    public ConcurrentHashMap<Class<?>, Converter2<?>> converters;
    public LinkedList<ConverterEntry> entries;

    /**
     * Writes key, colon, value. A null key becomes the bare word null. A key that the state's
     * check says needs no escaping is written unquoted; any other key is wrapped in quotes and
     * goes through the state's string writer. Example: key a with value 1, needing no escaping,
     * gives a:1.
     */
    public static void writeEntry(String key, Object value, StringBuilder output, JsonWriterState state) throws IOException {
        if (key == null) {
            output.append("null");
        } else if (!state.keyEscapeCheck.needsEscape(key)) {
            output.append(key);
        } else {
            output.append('"');
            JsonWriterState defaultState = JsonSerializerRegistry.defaultState;
            state.stringWriter.write(key, output);
            output.append('"');
        }

        output.append(':');

        // String values take the state's string path directly; everything else goes to registry
        // dispatch.
        if (value instanceof String) {
            state.writeString((String) value, output);
        } else {
            JsonSerializerRegistry.write(value, output, state);
        }
    }

    /**
     * Maps each given class to the same converter; a class already present is overwritten, and an
     * empty array changes nothing.
     */
    public final <T> void register(Converter2<T> converter, Class<?>... classes) {
        for (Class<?> c : classes) {
            converters.put(c, converter);
        }
    }

    /**
     * The newest entry goes last, so the list keeps insertion order.
     */
    public final void addEntry(Class<?> type, Converter2<?> converter2) {
        ConverterEntry entry = new ConverterEntry(0);
        entry.type = type;
        entry.converter = converter2;
        entries.addLast(entry);
    }

    public static final class ConverterEntry {
        public Class<?> type;
        public Converter2<?> converter;

        public ConverterEntry() {
            // Only the int constructor produces an entry; this one throws a NullPointerException.
            throw null;
        }

        public ConverterEntry(int ignored) {}
    }

    /**
     * Hands the whole job to the object and ignores the state; JsonAwareFullWriter differs only by
     * passing the state on.
     */
    public static final class JsonAwareWriter implements Converter2<JsonAware> {

        @Override
        public final void write(Object input, StringBuilder buffer, JsonWriterState state) throws IOException {
            ((JsonAware) input).writeJson(buffer);
        }
    }

    public static final class JsonAwareFullWriter implements Converter2<JsonAware> {

        @Override
        public final void write(Object input, StringBuilder buffer, JsonWriterState state) throws IOException {
            ((JsonAware) input).writeJsonFull(buffer, state);
        }
    }

    public static final class JsonValueWriter implements Converter2<JsonValue> {

        @Override
        public final void write(Object input, StringBuilder buffer, JsonWriterState state) throws IOException {
            String output = ((JsonValue) input).toJsonString(state);
            buffer.append(output);
        }
    }

    public static final class JsonStringableWriter implements Converter2<JsonStringable> {

        @Override
        public final void write(Object input, StringBuilder buffer, JsonWriterState state) throws IOException {
            buffer.append(((JsonStringable) input).toJSONString());
        }
    }

    /**
     * A comma is written before every element except the first, so an empty iterable gives [] and
     * items a, b give [a,b]; null elements are written as null.
     */
    public static final class IterableWriter implements Converter2<Iterable<?>> {

        @Override
        public final void write(Object input, StringBuilder buffer, JsonWriterState state) throws IOException {
            Iterable<?> items = (Iterable<?>) input;

            buffer.append('[');

            boolean first = true;

            for (Object item : items) {
                if (first) {
                    first = false;
                } else {
                    buffer.append(',');
                }

                if (item == null) {
                    buffer.append("null");
                } else {
                    JsonSerializerRegistry.write(item, buffer, state);
                }
            }

            buffer.append(']');
        }
    }

    /**
     * Writes the constant's name(), not its toString, as a JSON string through the state.
     */
    public static final class EnumWriter implements Converter2<Enum<?>> {

        @Override
        public final void write(Object input, StringBuilder buffer, JsonWriterState state) throws IOException {
            String key = ((Enum<?>) input).name();
            state.writeString(key, buffer);
        }
    }

    /**
     * When state.skipNulls is set, entries with null values are dropped before the comma logic
     * runs, so a map with a=1 and b=null writes only the a entry, with no stray comma.
     */
    public static final class MapWriter implements Converter2<Map<String, ?>> {

        @Override
        public final void write(Object input, StringBuilder buffer, JsonWriterState state) throws IOException {
            Map<String, ?> collection = (Map<String, ?>) input;

            buffer.append('{');

            boolean skipNulls = state.skipNulls;
            boolean first = true;

            for (Map.Entry<?, ?> entry : collection.entrySet()) {
                Object value = entry.getValue();

                if (value == null && skipNulls) {
                    continue;
                }

                if (first) {
                    first = false;
                } else {
                    buffer.append(',');
                }

                // Keys of any type are turned into text with toString before writeEntry decides
                // about quoting.
                Object key = entry.getKey();
                writeEntry(key.toString(), value, buffer, state);
            }

            buffer.append('}');
        }
    }

    /**
     * Last-resort writer that appends toString unquoted.
     */
    public static final class ObjectToStringWriter implements Converter2<Object> {
        @Override
        public final void write(Object input, StringBuilder buffer, JsonWriterState state) throws IOException {
            buffer.append(input.toString());
        }
    }
}
