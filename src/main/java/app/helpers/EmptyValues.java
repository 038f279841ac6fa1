package app.helpers;

import androidx.compose.ui.text.AnnotatedString;

public final class EmptyValues {
    /**
     * Single shared empty text; reuse it instead of building new empty instances.
     */
    public static final AnnotatedString EMPTY = new AnnotatedString("", java.util.Collections.emptyList(), java.util.Collections.emptyList());

    /** The same empty text, under the names the screens read it by. */
    public static final AnnotatedString emptyText = EMPTY;
    public static final AnnotatedString annotatedString = EMPTY;
    public static final AnnotatedString annotatedText = EMPTY;
    public static final AnnotatedString emptyAnnotatedString = EMPTY;
}
