/*
 * Supplies, on each invoke, the package references that hold built-in types, looked up from the
 * built-ins module of the given builtIns object.
 */
package app.builtins;

import app.descriptors.ClassifierRef;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public final class BuiltInTypesProvider implements Function0 {
    public final UserActionProcessorInMemoryDataSource builtIns;

    public BuiltInTypesProvider(UserActionProcessorInMemoryDataSource userActionProcessorInMemoryDataSource) {
        this.builtIns = userActionProcessorInMemoryDataSource;
    }

    @Override
    public final Object invoke() {
        UserActionProcessorInMemoryDataSource builtInTypesProvider = this.builtIns;
        // Returns a fixed-size list from Arrays.asList in this order: built-ins, collections,
        // ranges, annotation; getBuiltInsModule is called again for each entry.
        return Arrays.asList(new ClassifierRef[]{builtInTypesProvider.getBuiltInsModule().getPackage(BuiltInNames.BUILT_INS_PACKAGE), builtInTypesProvider.getBuiltInsModule().getPackage(BuiltInNames.COLLECTIONS_PACKAGE), builtInTypesProvider.getBuiltInsModule().getPackage(BuiltInNames.RANGES_PACKAGE), builtInTypesProvider.getBuiltInsModule().getPackage(BuiltInNames.ANNOTATION_PACKAGE)});
    }
}
