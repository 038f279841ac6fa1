/*
 * Two static holders wrapping EntryScreenFirst and EntryScreenSecond, created on first load of
 * EntryScreens, each with a false flag and its own int.
 */
package app.navigation3;

import runtime.ComposableLambda;

public final class EntryScreens {
    public static final ComposableLambda firstComposable = new ComposableLambda(false, -1330357208, EntryScreenFirst.INSTANCE);
    public static final ComposableLambda secondComposable = new ComposableLambda(false, -343696417, EntryScreenSecond.INSTANCE);
}
