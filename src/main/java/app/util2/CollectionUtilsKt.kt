/*
 * Merges collections into ordered sets and filters placeholder entries out of data-source lists.
 */
package app.util2

import datasource.UserActionProcessorInMemoryDataSource
import util.ItemList

/**
 * Returns collection1 as is when collection is empty, even if collection1 is null; otherwise
 * merges into a LinkedHashSet, so [1,2] with [2,3] gives [1,2,3].
 */
fun <T> mergeCollections(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? = when {
    collection.isEmpty() -> collection1
    collection1 == null -> collection

    // Adds to the caller's own set and returns it rather than copying it.
    collection1 is LinkedHashSet<T> -> {
        collection1.addAll(collection)
        collection1
    }

    else -> LinkedHashSet(collection1).also { it.addAll(collection) }
}

// Keeps only the non-null items that are not the shared Empty instance
internal fun ArrayList<UserActionProcessorInMemoryDataSource?>.filterNotSentinel(): ItemList<UserActionProcessorInMemoryDataSource> =
    ItemList<UserActionProcessorInMemoryDataSource>().also { newDataItems ->
        for (dataItem in this) {
            // The identity check drops only the Empty instance itself, not items that are merely
            // equal to it.
            if (dataItem != null && dataItem !== UserActionProcessorInMemoryDataSource.Empty) {
                newDataItems.add(dataItem)
            }
        }
    }
