/*
 * Writes a String by handing it to the state's writeString, the same path writeEntry uses for
 * String values.
 */
package json.serializer;

import java.io.IOException;

import json.JsonWriterState;

public final class StringConverter implements Converter2<String> {
    @Override
    public final void write(Object input, StringBuilder buffer, JsonWriterState state) throws IOException {
        state.writeString((String) input, buffer);
    }
}
