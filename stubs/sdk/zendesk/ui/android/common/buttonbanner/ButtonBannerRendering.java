// Stand-in for the rendering of the Zendesk UI button banner (package
// zendesk.ui.android.common.buttonbanner; not served by any registry here): onDismiss is its
// dismiss action; toBuilder() gives a Builder that starts from this rendering.
package zendesk.ui.android.common.buttonbanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ButtonBannerRendering {
    public final Function0<Unit> onDismiss;
    public final Function1<Object, Object> stateUpdate;

    public ButtonBannerRendering(Builder builder) {
        this.onDismiss = builder.onDismiss;
        this.stateUpdate = builder.stateUpdate;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.onDismiss = this.onDismiss;
        builder.stateUpdate = this.stateUpdate;
        return builder;
    }

    public static final class Builder {
        public Function0<Unit> onDismiss = () -> Unit.INSTANCE;
        public Function1<Object, Object> stateUpdate = state -> state;

        /** Sets the update the banner state goes through when it is rendered. */
        public void stateUpdate(Function1<Object, Object> stateUpdate) {
            this.stateUpdate = stateUpdate;
        }
    }
}
