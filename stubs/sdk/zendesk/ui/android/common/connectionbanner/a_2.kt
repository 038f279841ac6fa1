// Stand-in for zendesk.ui.android.common.connectionbanner.a_2, the rendering of the Zendesk UI
// connection banner (not served by any registry here): its retry action and state, built through
// the nested builder a_3.
package zendesk.ui.android.common.connectionbanner

class a_2(builder: a_3) {
    val a_5: () -> Unit = builder.a_5
    val c: b_2 = builder.b

    class a_3 {
        var a_5: () -> Unit = {}
        var b: b_2 = b_2(b_2.a_2.a_3, 0, 0, 0)
    }
}
