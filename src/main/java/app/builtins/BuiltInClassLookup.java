/*
 * Resolves a Name to a built-in class descriptor by looking it up in the member scope of the
 * built-ins package of the built-ins module. It returns the result only when it is a
 * ClassDescriptor and fails with AssertionError otherwise.
 */
package app.builtins;

import app.descriptors.ClassDescriptor;
import app.descriptors.ClassifierDescriptor;
import app.lookup.LookupLocation;
import app.modules.ModuleDescriptor;
import app.names.ClassId;
import app.names.Name;
import app.resolve.ClassResolver;
import app.resolve.ClassifierScope;

import kotlin.jvm.functions.Function1;

public final class BuiltInClassLookup implements Function1 {
    public final UserActionProcessorInMemoryDataSource builtIns;

    public BuiltInClassLookup(UserActionProcessorInMemoryDataSource builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke(Object obj) {
        Name name = (Name) obj;
        ModuleDescriptor builtInsModule = builtIns.getBuiltInsModule();
        ClassId classId = BuiltInNames.BUILT_INS_PACKAGE;
        // The member scope is later cast to ClassResolver to ask for the classifier; a null scope
        // reports code 11 and throws NullPointerException.
        ClassifierScope memberScope = builtInsModule.getPackage(classId).getMemberScope();
        if (memberScope == null) {
            UserActionProcessorInMemoryDataSource.reportNull(11);
            throw null;
        }
        LookupLocation lookupLocation = LookupLocation.FROM_BUILTINS;
        ClassifierDescriptor computeClassifier = ((ClassResolver) memberScope).getContributedClassifier(name, lookupLocation);

        // A missing name fails with the full class id in the message, built by appending the name
        // to the package id.
        if (computeClassifier == null) {
            throw new AssertionError("Built-in class " + classId.child(name) + " is not found");
        }
        // Any other classifier kind also fails, with both the name and the classifier in the
        // message.
        if (computeClassifier instanceof ClassDescriptor) {
            return (ClassDescriptor) computeClassifier;
        }
        throw new AssertionError("Must be a class descriptor " + name + ", but was " + computeClassifier);
    }
}
