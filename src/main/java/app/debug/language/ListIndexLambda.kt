/*
 * Reads the list element at a numeric index and returns the fallback's result for it.
 */
package app.debug.language

class ListIndexLambda(
    private val items: List<*>,
    private val fallback: NoOpFunction1
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        return fallback(items[index])
    }
}
