package app.helpers;

import text.AnnotatedText;

public final class EmptyValues {
    /**
     * Single shared empty text; reuse it instead of building new empty instances.
     */
    public static final AnnotatedText EMPTY = new AnnotatedText(6, "", null);
}
