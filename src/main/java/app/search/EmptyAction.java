package app.search;

/**
 * Has no effect and returns kotlin.Unit.INSTANCE on every call.
 */
public final class EmptyAction implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
