/*
 * Builds registrations that each provide a VersionEntry, either a fixed LibraryVersion or one
 * computed from a Context. fromContext declares Context as a dependency so the container can
 * supply it to CombinedComponent. CombinedComponent passes that Context to the VersionProvider and
 * pairs the result with libraryName.
 */
package app.libversion;

import android.content.Context;

import factory.ValueFactory;

import s7.l_2;

/**
 * Utility methods for creating components that contribute a {@link app.libversion.VersionEntry}.
 */
public final class LibraryComponents {

  public static s7.a_2<?> constantVersion(String libraryName, String version) {
    app.libversion.LibraryVersion libraryVersion = new app.libversion.LibraryVersion(libraryName, version);
    s7.a_2.a_3 builder = s7.a_2.a(app.libversion.VersionEntry.class);
    builder.e = 1;
    builder.f = new ValueFactory(libraryVersion);
    return builder.b();
  }

  public static s7.a_2<?> fromContext(String libraryName, VersionProvider<Context> versionProvider) {
    s7.a_2.a_3 builder = s7.a_2.a(VersionEntry.class);
    builder.e = 1;
    builder.a(l_2.a(Context.class));
    builder.f = new CombinedComponent(libraryName, versionProvider);
    return builder.b();
  }

  public interface VersionProvider<T> {
    String provideVersion(Context context);
  }
}
