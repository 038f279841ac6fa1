// Stand-in for zendesk.ui.android.common.buttonbanner.a_2, the rendering of the Zendesk UI button
// banner (not served by any registry here): b_5 is its dismiss action; a() gives a builder a_3
// that starts from this rendering.
package zendesk.ui.android.common.buttonbanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class a_2 {
    public final Function0<Unit> b_5;
    public final Function1<Object, Object> c;

    public a_2(a_3 builder) {
        this.b_5 = builder.b_5;
        this.c = builder.c;
    }

    public a_3 a() {
        a_3 builder = new a_3();
        builder.b_5 = this.b_5;
        builder.c = this.c;
        return builder;
    }

    public static final class a_3 {
        public Function0<Unit> b_5 = () -> Unit.INSTANCE;
        public Function1<Object, Object> c = state -> state;

        /** Sets the update the banner state goes through when it is rendered. */
        public void a(Function1<Object, Object> stateUpdate) {
            this.c = stateUpdate;
        }
    }
}
