/*
 * Eight static ComposableLambda holders, one per HomeScreen singleton, built in order from first
 * to eighth by the static block when HomeScreens is first used. The fields are declared
 * alphabetically, but that does not affect the order in which they are set.
 */
package app.navigation3;

import runtime.ComposableLambda;

public final class HomeScreens {
    public static final ComposableLambda eighthComposable;
    public static final ComposableLambda fifthComposable;
    public static final ComposableLambda firstComposable;
    public static final ComposableLambda fourthComposable;
    public static final ComposableLambda secondComposable;
    public static final ComposableLambda seventhComposable;
    public static final ComposableLambda sixthComposable;
    public static final ComposableLambda thirdComposable;

    static {
        // Every holder gets false as its flag. From second to eighth, each int is 9770561 above
        // the one before, e.g. -452993429 + 9770561 = -443222868, while first's 36479667 breaks
        // that step.
        HomeScreenFirst homeScreenFirst = HomeScreenFirst.INSTANCE;
        firstComposable = new ComposableLambda(false, 36479667, homeScreenFirst);
        secondComposable = new ComposableLambda(false, -452993429, HomeScreenSecond.INSTANCE);
        thirdComposable = new ComposableLambda(false, -443222868, HomeScreenThird.INSTANCE);
        fourthComposable = new ComposableLambda(false, -433452307, HomeScreenFourth.INSTANCE);
        fifthComposable = new ComposableLambda(false, -423681746, HomeScreenFifth.INSTANCE);
        sixthComposable = new ComposableLambda(false, -413911185, HomeScreenSixth.INSTANCE);
        seventhComposable = new ComposableLambda(false, -404140624, HomeScreenSeventh.INSTANCE);
        eighthComposable = new ComposableLambda(false, -394370063, HomeScreenEighth.INSTANCE);
    }
}
