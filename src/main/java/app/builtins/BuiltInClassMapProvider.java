/*
 * Builds three lookup tables on each invoke, linking every primitive type to its array type
 * through the built-ins held in builtIns. Both types are resolved by their string names via
 * getBuiltInClassByName and getDefaultType. The finished tables are wrapped in a Maps object.
 */
package app.builtins;

import app.types.SimpleType;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class BuiltInClassMapProvider implements Function0 {
    public final UserActionProcessorInMemoryDataSource builtIns;

    public BuiltInClassMapProvider(UserActionProcessorInMemoryDataSource userActionProcessorInMemoryDataSource) {
        this.builtIns = userActionProcessorInMemoryDataSource;
    }

    @Override
    public final Object invoke() {
        // Keyed by the PrimitiveType enum; hashMap maps the element type to the array type, and
        // hashMap2 maps the array type back to the element type.
        EnumMap enumMap = new EnumMap(PrimitiveType.class);
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        for (PrimitiveType primitiveType : PrimitiveType.values()) {
            String typeName = primitiveType.getTypeName().asString();
            // The element lookup and the array lookup share codes 46 and 47, so the code alone
            // does not tell which of the two failed.
            if (typeName == null) {
                UserActionProcessorInMemoryDataSource.reportNull(46);
                throw null;
            }
            SimpleType type = this.builtIns.getBuiltInClassByName(typeName).getDefaultType();
            if (type == null) {
                UserActionProcessorInMemoryDataSource.reportNull(47);
                throw null;
            }
            String arrayTypeName = primitiveType.getArrayTypeName().asString();
            if (arrayTypeName == null) {
                UserActionProcessorInMemoryDataSource.reportNull(46);
                throw null;
            }
            SimpleType arrayType = this.builtIns.getBuiltInClassByName(arrayTypeName).getDefaultType();
            if (arrayType == null) {
                UserActionProcessorInMemoryDataSource.reportNull(47);
                throw null;
            }
            // For a primitive P with type T and array type A, this stores P to A, T to A and A to
            // T; a repeated type would overwrite the earlier entry.
            enumMap.put(primitiveType, arrayType);
            hashMap.put(type, arrayType);
            hashMap2.put(arrayType, type);
        }
        return new UserActionProcessorInMemoryDataSource.Maps(enumMap, hashMap, hashMap2);
    }
}
