/*
 * Ignores its Context and returns an empty list, which matches DataStoreDelegate's
 * produceMigrations type and supplies no migrations.
 */
package app.datastore

import android.content.Context

internal class NoOpContextLambda :
    Function1<
            @ParameterName(name = "it")
            Context,
            List<Nothing>,
            > {
    override fun invoke(context: Context): List<Nothing> = emptyList()
}
