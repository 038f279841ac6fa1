/*
 * Declares a sealed, parcelable base type; SortTerm is one known subtype.
 */
package it.rallenex.rallenex.data.model.search

import android.os.Parcelable

sealed class FilterItem: Parcelable
