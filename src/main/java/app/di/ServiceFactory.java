package app.di;

import Jg.y_2;

import functions.Function0;

import it.rallenex.rallenex.app.Application;

/**
 * Each invoke builds a new instance from a fresh default builder.
 */
public final class ServiceFactory implements Function0 {
    @Override
    public final Object invoke() {
        int i = Application.e;
        y_2.a_2 builder = new y_2.a_2();
        return new y_2(builder);
    }
}
