/*
 * Carries free-form product tracking values through Android parcels. The map defaults to empty.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class ProductDetailTracking(
    val productTracking: Map<String, @RawValue Any?> = emptyMap(),
) : Parcelable
