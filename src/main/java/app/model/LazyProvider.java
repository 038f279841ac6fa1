/*
 * Returns one of two serializers, chosen by kind, each time it is invoked.
 */
package app.model;

import callbacks.Function0;
import environment.StaticEnvironment;
import serial.SingletonSerializer;
import it.rallenex.rallenex.data.model.Widget;

import java.lang.annotation.Annotation;

public final class LazyProvider implements Function0 {
    public final int kind;

    public LazyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // kind selects which lazily created value is returned
        switch (kind) {
            case 0:
                return Widget.createSerializer();
            // Any kind other than 0, negative values included, lands here. Each call builds a new
            // SingletonSerializer for StaticEnvironment.TURKEY.INSTANCE with no annotations.
            default:
                return new SingletonSerializer<>("it.rallenex.rallenex.helper.environment.StaticEnvironment.TURKEY",
                        StaticEnvironment.TURKEY.INSTANCE, new Annotation[0]);
        }
    }
}
