/*
 * Builds the descriptor for the continuation interface once, during class initialization, and
 * publishes it in the static field descriptor. The descriptor is addressed by the
 * coroutines-package class id in the root package namespace. It then receives its modality,
 * visibility and type parameter in that order. The type constructor is created only after the type
 * parameters exist, because it is built from that list.
 */
package app.builtins;

import app.descriptors.ClassInitializer;
import app.descriptors.ClassKind;
import app.descriptors.Modality;
import app.descriptors.Visibilities;
import app.fqname.FqName;
import app.modules.ClassDescriptorImpl;
import app.modules.ClassInitializerImpl;
import app.modules.ClassRef;
import app.modules.TypeParameterDescriptorImpl;
import app.names.ClassId;
import app.names.Name;
import app.permissions.Permissions;
import app.platform.PackageNamespace;
import app.platform.PackageTypes;
import app.types.ClassTypeConstructor;
import app.types.Variance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class BuiltInClassDescriptors {
    /**
     * Assigned as the last step of the static block, once every property of the descriptor is in
     * place.
     */
    public static final ClassDescriptorImpl descriptor;

    static {
        PackageTypes packageTypes = PackageTypes.INSTANCE;
        PackageNamespace module = PackageTypes.ROOT;
        ClassId classId = BuiltInNames.COROUTINES_PACKAGE;

        // Abstract public interface with a single contravariant type parameter T.
        ClassDescriptorImpl classDescriptor = new ClassDescriptorImpl(new ClassRef(module, classId), ClassKind.INTERFACE, BuiltInNames.CONTINUATION_INTERFACE.shortName(), FqName.ROOT);
        Modality modality = Modality.ABSTRACT;
        // A null here calls reportNull with code 6 and then throw null, which raises a
        // NullPointerException; the checks with codes 9 and 13 below follow the same pattern.
        if (modality == null) {
            ClassDescriptorImpl.reportNull(6);
            throw null;
        }
        classDescriptor.modality = modality;
        Visibilities.Visibility visibility = Visibilities.PUBLIC;
        if (visibility == null) {
            ClassDescriptorImpl.reportNull(9);
            throw null;
        }
        classDescriptor.visibility = visibility;
        List tList = Permissions.listOf(TypeParameterDescriptorImpl.create(classDescriptor, Variance.IN_VARIANCE, Name.identifier("T"), 0, FqName.ROOT));
        // Type parameters may be set only once: a second assignment throws IllegalStateException
        // naming the class.
        if (classDescriptor.typeParameters != null) {
            String str = "Type parameters are already set for " + classDescriptor.getName();
            throw new IllegalStateException(str);
        }
        // Copied into a new ArrayList, so the descriptor owns its own list rather than the one
        // returned by listOf.
        classDescriptor.typeParameters = new ArrayList(tList);
        // Must follow the assignment above, since the constructor is handed typeParameters
        // together with the current supertypes and storage manager.
        classDescriptor.typeConstructor = new ClassTypeConstructor(classDescriptor, classDescriptor.typeParameters, classDescriptor.supertypes, classDescriptor.storageManager);
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            ClassDescriptorImpl.reportNull(13);
            throw null;
        }
        // Gives each initializer in the set the class's default type as its return type.
        Iterator it = emptySet.iterator();
        while (it.hasNext()) {
            ClassInitializerImpl initializerDescriptorImpl = (ClassInitializerImpl) ((ClassInitializer) it.next());
            initializerDescriptorImpl.setReturnType(classDescriptor.getDefaultType());
        }
        descriptor = classDescriptor;
    }
}
