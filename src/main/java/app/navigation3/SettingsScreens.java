/*
 * Three static ComposableLambda holders for SettingsScreenFirst, Second and Third, created once in
 * the static block when SettingsScreens loads, each with a false flag and a distinct int.
 */
package app.navigation3;

import runtime.ComposableLambda;

public final class SettingsScreens {
    public static final ComposableLambda firstComposable;
    public static final ComposableLambda secondComposable;
    public static final ComposableLambda thirdComposable;

    static {
        SettingsScreenFirst settingsScreenFirst = SettingsScreenFirst.INSTANCE;
        firstComposable = new ComposableLambda(false, 365165463, settingsScreenFirst);
        secondComposable = new ComposableLambda(false, -779383680, SettingsScreenSecond.INSTANCE);
        thirdComposable = new ComposableLambda(false, -911707425, SettingsScreenThird.INSTANCE);
    }
}
