/*
 * Function that returns null for any item; NULL_SPAN shares one instance.
 */
package app.architecture

class NullSpanProvider : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        val NULL_SPAN: NullSpanProvider = NullSpanProvider()
    }
}
