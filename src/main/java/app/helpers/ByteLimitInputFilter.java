/*
 * An input filter that rejects an edit when the text it would produce is over the limit measured
 * by ComposerSetter.measureLength.
 */
package app.helpers;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.ComposerSetter;

public final class ByteLimitInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String newStr = source.subSequence(start, end).toString();
        // The edited text is rebuilt: dest abc with dstart 1, dend 2 and new text xy gives axyc.
        // Deletions always pass, and returning null keeps the edit.
        String oldStr = dest.toString();
        // Scarta l'inserimento se il testo risultante supera 255.
        boolean tooLong = newStr.length() != 0
                && ComposerSetter.measureLength(oldStr.substring(0, dstart) + newStr + oldStr.substring(dend)) > 255;
        if (tooLong) {
            return "";
        }
        return null;
    }
}
