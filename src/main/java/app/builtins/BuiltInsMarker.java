/*
 * Marker interface that tags built-ins types as descriptor markers without adding members.
 */
package app.builtins;

import app.descriptors.DescriptorMarker;

public interface BuiltInsMarker extends DescriptorMarker {}
