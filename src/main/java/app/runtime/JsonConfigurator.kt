/*
 * Sets four flags on a JsonBuilder when invoked as a function, and installs a serializers module
 * that routes LocalDateTime, Date and Any to contextual adapters.
 */
package app.runtime

import Gg.JsonBuilder
import Ig.SerializersModuleBuilder
import Uj.AnyAdapter
import Uj.DateAdapter
import Uj.LocalDateTimeAdapter
import java.time.LocalDateTime
import java.util.Date

object JsonConfigurator : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.apply {
            a = true
            c = true
            b = false
            d = true
            // A new module is built on every invoke and assigned to p, so each configured builder
            // gets its own module instance.
            p = SerializersModuleBuilder().apply {
                contextual(LocalDateTime::class, LocalDateTimeAdapter)
                contextual(Date::class, DateAdapter)
                contextual(Any::class, AnyAdapter)
            }.build()
        }
    }
}
