/*
 * One composable body class serving two renderings, chosen by kind. Kind 0 draws
 * TitleUiKt.TitleSection for a Title, and any other value draws VelbeViaWidgetKt.VelbeViaWidget
 * for a VelbeVia. Both branches use the same skip check and pass on the one action callback.
 */
package app.feature.widget;

import stdlib.Unit;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.Title;
import it.rallenex.rallenex.data.model.VelbeVia;
import it.rallenex.rallenex.data.model.Widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import velbevia.VelbeViaWidgetKt;

public final class TitleOrBannerLambda implements Function2 {
    public final int kind;//0 - title section; otherwise vertical banner
    public final Widget data;
    /**
     * The same callback is given to both renderings; what it receives is decided by TitleSection
     * or VelbeViaWidget.
     */
    public final Function1 $onAction;

    /**
     * data must match kind, a Title for 0 and a VelbeVia for any other value, or the cast in
     * invoke throws ClassCastException.
     */
    public TitleOrBannerLambda(Widget data, Function1 onAction, int kind) {
        this.kind = kind;
        this.data= data;
        this.$onAction = onAction;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // The group is skipped when the low two mask bits are 2 and the composer allows
                // it, so data is not cast at all on a skipped pass.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Title tit = (Title) data;
                    // The trailing 0 is the change mask passed to TitleSection.
                    TitleUiKt.TitleSection(tit, this.$onAction, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Any nonzero kind is treated as a banner. The cast fails the same way if data
                    // is not a VelbeVia.
                    VelbeVia verban = (VelbeVia) data;
                    VelbeViaWidgetKt.VelbeViaWidget(verban, this.$onAction, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
