/*
 * Immutable value holding one autocomplete entry: a place id, a raw list of types and three text
 * fields. equals, hashCode and toString all walk the same five fields, so a field added to the
 * class must be added to all three to keep equal objects hashing alike. equals and hashCode call
 * methods on every field, so none may be null when they run.
 */
package app.model.address;



import java.util.ArrayList;

public final class MapsAutocompleteResult {
    public final String placeId;
    /**
     * A raw ArrayList compared with ArrayList.equals, so two results match only when their types
     * hold equal elements in the same order.
     */
    public final ArrayList types;
    public final String fullText;
    public final String primaryText;
    public final String secondaryText;

    public MapsAutocompleteResult(String placeId, String fullText, String primaryText, String secondaryText, ArrayList types) {
        this.placeId = placeId;
        this.types = types;
        this.fullText = fullText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof MapsAutocompleteResult)) {
            return false;
        } else {
            MapsAutocompleteResult other = (MapsAutocompleteResult) o;
            String id = this.placeId;
            String id2 = other.placeId;
            // Fields are compared in the order placeId, types, fullText, primaryText,
            // secondaryText, and the method stops at the first difference.
            if (!id.equals(id2)) {
                return false;
            }
            if (!this.types.equals(other.types)) {
                return false;
            } else if (!this.fullText.equals(other.fullText)) {
                return false;
            } else if (!this.primaryText.equals(other.primaryText)) {
                return false;
            } else {
                return this.secondaryText.equals(other.secondaryText);
            }
        }
    }

    public final int hashCode() {
        int i = this.placeId.hashCode() * 31;
        // Folds the fields from left to right with factor 31 and adds secondaryText last without
        // multiplying it. With every field hash equal to 1: 1*31=31, (1+31)*31=992,
        // (1+992)*31=30783, (1+30783)*31=954304, and +1 gives 954305. Larger values wrap on int
        // overflow.
        return this.secondaryText.hashCode() + combine(combine((this.types.hashCode() + i) * 31, 31, this.fullText), 31, this.primaryText);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MapsAutocompleteResult(placeId=");
        sb.append(this.placeId);
        sb.append(", types=");
        sb.append(this.types);
        sb.append(", fullText=");
        sb.append(this.fullText);
        sb.append(", primaryText=");
        sb.append(this.primaryText);
        sb.append(", secondaryText=");
        // Appends secondaryText and the closing parenthesis in one step and returns the finished
        // string.
        return appendAndBuild(sb, this.secondaryText, ")");
    }

    /** One step of the field-by-field hash: (hash of value + running hash) * factor. */
    private static int combine(int hash, int factor, String value) {
        return (value.hashCode() + hash) * factor;
    }

    private static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
