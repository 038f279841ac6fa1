/*
 * Parcelable wrapper for a string-keyed map of arbitrary values, empty by default.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class NavigationArgs(val args: Map<String, @RawValue Any?> = emptyMap()) : Parcelable
