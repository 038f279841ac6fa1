/*
 * Replays AlertDialogs.showGenericAlertDialog with four captured strings and two callbacks. It
 * forwards the captured flags with bit 0 set and the extra flags unchanged.
 */
package app.search;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import app.functions.Callback;

import kotlin.jvm.functions.Function2;

public final class TitleSubtitleRenderer implements Function2 {
    /**
     * The four strings are passed in field order: title, subtitle, caption, then hint.
     */
    public final String title;
    public final String subtitle;
    public final String caption;
    public final String hint;
    public final Callback leading;
    public final Callback trailing;
    public final int flags;
    public final int extraFlags;

    public TitleSubtitleRenderer(String title, String subtitle, String caption, String hint, Callback leading,
                              Callback trailing, int flags, int extraFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.hint = hint;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Bit 0 is added before the update; the rawChanged argument is not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Callback trailingCallback = this.trailing;
        int oldFlags = this.extraFlags;
        // leading comes before trailing, and the two flag words follow the composer.
        AlertDialogs.showGenericAlertDialog(title, subtitle, caption, hint, leading, trailingCallback, composer, updatedFlags, oldFlags);
        return Unit.INSTANCE;
    }
}
