/*
 * On any error, updates the push instance with the token and null.
 */
package app.actions

class ErrorTokenHandler(
    val store: PushNotificationHandlerImplementation,
    val token: String
) : Function1<Throwable, Unit> {

    override fun invoke(p0: Throwable) {
        store.updatePushInstance(token, null)
    }
}
