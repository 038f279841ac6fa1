/*
 * A function object that returns the current local date-time from the system clock.
 */
package app.conversation3

import java.time.LocalDateTime

internal object CurrentTimeProvider : () -> LocalDateTime {
    override fun invoke(): LocalDateTime = LocalDateTime.now()
}
