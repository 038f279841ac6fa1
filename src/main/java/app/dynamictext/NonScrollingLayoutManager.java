package app.dynamictext;

import android.content.Context;

public final class NonScrollingLayoutManager extends androidx.recyclerview.widget.q_2 {

    public NonScrollingLayoutManager(Context context) {
        super(context);
    }

    /**
     * Both overrides here return -1 regardless of any state.
     */
    @Override
    public final int l() {
        return -1;
    }

    @Override
    public final int m() {
        return -1;
    }
}
