/*
 * Contract for writers that append a value's JSON form to a StringBuilder, using a shared writer
 * state.
 */
package json.serializer;

import java.io.IOException;

import json.JsonWriterState;

public interface Converter2<T> {
    void write(Object input, StringBuilder buffer, JsonWriterState state) throws IOException;
}
