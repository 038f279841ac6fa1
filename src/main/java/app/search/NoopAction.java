package app.search;

/**
 * Like EmptyAction, it has no effect and returns kotlin.Unit.INSTANCE.
 */
public final class NoopAction implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
