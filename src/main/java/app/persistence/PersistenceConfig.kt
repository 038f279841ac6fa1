/*
 * Groups what a file-backed store needs, and work runs on Dispatchers.IO unless another dispatcher
 * is passed.
 */
package app.persistence

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PersistenceConfig(
    val context: Context,
    val fileName: String,
    val options: kotlinx.serialization.json.Json,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)
