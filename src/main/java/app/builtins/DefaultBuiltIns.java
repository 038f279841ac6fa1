/*
 * Holds a single shared built-ins instance, created in the static initializer and given its
 * built-ins module before it is published as INSTANCE.
 */
package app.builtins;

import app.fqname.FqName;

public final class DefaultBuiltIns extends UserActionProcessorInMemoryDataSource {
    public static final DefaultBuiltIns INSTANCE;

    static {
        DefaultBuiltIns defaultBuiltIns = new DefaultBuiltIns(new FqName("DefaultBuiltIns"));
        defaultBuiltIns.createBuiltInsModule(false);
        INSTANCE = defaultBuiltIns;
    }

    public DefaultBuiltIns(FqName fqName) {
        super(fqName);
    }
}
