/*
 * Restart lambda that captures every StoreTopBar argument, so that a recompose can call
 * StoreTopBar again with exactly the same values. The incoming changed argument is unboxed but not
 * used. The flags passed on come from the two captured changed words.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class CaptureAllLambda implements Function2 {
    public final kotlin.jvm.functions.Function0 onBack;
    public final DynamicIcon icon;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onMenu;
    public final boolean showLogo;
    public final Function2 content;
    public final long durationMs;
    /**
     * changed9 and changed10 are the two changed-flag words from the first call; StoreTopBar takes
     * more parameters than fit in one word.
     */
    public final int changed9;
    public final int height;
    public final int changed10;
    public final androidx.compose.ui.text.AnnotatedString subtitle;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final String title;
    public final androidx.compose.ui.text.AnnotatedString badge;
    public final float progress;
    public final boolean showSearch;
    public final androidx.compose.ui.text.AnnotatedString titleText;

    /**
     * Constructor order differs from field declaration order but matches StoreTopBar's parameter
     * order in invoke, so both lists must change together.
     */
    public CaptureAllLambda(boolean expanded, float progress, int height, boolean showLogo, boolean showSearch, long durationMs, String title, androidx.compose.ui.text.AnnotatedString titleText, androidx.compose.ui.text.AnnotatedString subtitle, DynamicIcon icon, androidx.compose.ui.text.AnnotatedString badge, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onSearch, Function2 content, kotlin.jvm.functions.Function0 onMenu, int changed9, int changed10) {
        this.expanded = expanded;
        this.progress = progress;
        this.height = height;
        this.showLogo = showLogo;
        this.showSearch = showSearch;
        this.durationMs = durationMs;
        this.title = title;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.icon = icon;
        this.badge = badge;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.content = content;
        this.onMenu = onMenu;
        this.changed9 = changed9;
        this.changed10 = changed10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set only on the first word. The second word goes through updateChangedFlags
        // without it.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed9 | 1);
        StoreScreenKt.StoreTopBar(this.expanded, this.progress, this.height, this.showLogo, this.showSearch, this.durationMs, this.title, this.titleText, this.subtitle, this.icon, this.badge, this.onBack, this.onSearch, this.content, this.onMenu, composer, flags, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed10));
        return Unit.INSTANCE;
    }
}
