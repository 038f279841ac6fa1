/*
 * Function object that accepts any argument and always returns null.
 */
package app.debug.language

object NoOpFunction1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
