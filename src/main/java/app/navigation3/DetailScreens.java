/*
 * Builds one ComposableLambda per detail screen when the class is first used, each wrapping the
 * matching singleton with a false flag and its own int, so callers read ready-made holders from
 * the static fields.
 */
package app.navigation3;

import runtime.ComposableLambda;

public final class DetailScreens {
    public static final ComposableLambda fifthComposable;
    public static final ComposableLambda firstComposable;
    public static final ComposableLambda fourthComposable;
    public static final ComposableLambda secondComposable;
    public static final ComposableLambda thirdComposable;

    static {
        // Reading each INSTANCE loads that class first, so all five singletons exist before they
        // are wrapped; the block runs once per class load.
        DetailScreenFirst detailScreenFirst = DetailScreenFirst.INSTANCE;
        firstComposable = new ComposableLambda(false, 1301736888, detailScreenFirst);
        secondComposable = new ComposableLambda(false, 1810515702, DetailScreenSecond.INSTANCE);
        thirdComposable = new ComposableLambda(false, 2064905109, DetailScreenThird.INSTANCE);
        fourthComposable = new ComposableLambda(false, -1721283373, DetailScreenFourth.INSTANCE);
        fifthComposable = new ComposableLambda(false, -796703004, DetailScreenFifth.INSTANCE);
    }
}
