/*
 * Converts ProductTracking values to and from JSON objects with the keys "screen", "position" and
 * "search" using Moshi. The constructor builds the key table and obtains a String adapter and an
 * Integer adapter from the supplied Moshi. fromJson matches each key to a table index and hands
 * the value to the matching adapter, while toJson writes the three keys in a fixed order through
 * the same adapters.
 */
package it.rallenex.rallenex.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;

public final class ProductTrackingJsonAdapter extends JsonAdapter<ProductTracking> {
    /**
     * The order here sets the indices that selectName returns: 0 is screen, 1 is position and 2 is
     * search. Reordering these names changes which branch in fromJson fills which field.
     */
    public final JsonReader.Options options;
    /**
     * One String adapter serves both "screen" and "search".
     */
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Integer> nullableIntAdapter;
    
    public ProductTrackingJsonAdapter(Moshi moshi) {
        JsonReader.Options readerOptions = JsonReader.Options.of("screen", "position", "search");
        this.options = readerOptions;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "screen");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, Collections.emptySet(), "position");
        this.nullableIntAdapter = intAdapter;
    }
    
    @Override
    public ProductTracking fromJson(JsonReader reader) throws IOException {
        // Holds the result of the latest selectName call.
        int index = 0;
        String screen = null;
        String search = null;
        Integer position = null;
        reader.beginObject();
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            // A result of -1 leaves the name unread, so the else branch must skip the name before
            // it skips the value.
            index = reader.selectName(this.options);
            // For example, {"position":3,"foo":true} sets position to 3, skips "foo", and leaves
            // screen and search null. If a key repeats, the later value overwrites the earlier
            // one.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            search = this.nullableStringAdapter.fromJson(reader);
                        }
                    } else {
                        position = this.nullableIntAdapter.fromJson(reader);
                    }
                } else {
                    screen = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                // Unknown property: skip both its name and its value
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Any key missing from the input is passed as null. The arguments go in the order screen,
        // position, search.
        ProductTracking productTracking = new ProductTracking(screen, position, search);
        return productTracking;
    }
    
    @Override
    public void toJson(JsonWriter writer, ProductTracking productTracking) throws IOException {
        // A null object throws instead of writing a JSON null. Callers who need null support must
        // wrap this adapter with nullSafe().
        if (productTracking != null) {
            writer.beginObject();
            // Each name is followed by its delegate's output. How a null field value appears
            // depends on the delegate and on the writer's settings.
            writer.name("screen");
            this.nullableStringAdapter.toJson(writer, productTracking.getScreen());
            writer.name("position");
            this.nullableIntAdapter.toJson(writer, productTracking.getPosition());
            writer.name("search");
            this.nullableStringAdapter.toJson(writer, productTracking.getSearch());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }
    
    @Override
    public String toString() {
        // The capacity of 37 exactly fits "GeneratedJsonAdapter(" (21 characters),
        // "ProductTracking" (15) and ")" (1), so the builder never has to grow.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ProductTracking");
        sb.append(')');
        return sb.toString();
    }
}
