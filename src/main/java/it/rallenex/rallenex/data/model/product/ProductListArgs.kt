package it.rallenex.rallenex.data.model.product

import android.os.Parcelable

/**
 * Rappresenta la navigazione verso una qualunque lista di prodotti.
 * È possibile usare [when] per gestire navigazioni differenti.
 */
sealed class ProductListArgs : Parcelable
