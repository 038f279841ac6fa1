// Stand-in for zendesk.ui.android.common.connectionbanner.b_2, the state of the Zendesk UI
// connection banner (not served by any registry here): the connection it shows and its colors.
package zendesk.ui.android.common.connectionbanner

class b_2(
    val a: a_2,
    val b: Int,
    val c: Int,
    val d: Int
) {
    /** Which connection the banner shows. */
    enum class a_2 {
        a_3,
        b_3,
        c_2,
        d_2
    }
}
