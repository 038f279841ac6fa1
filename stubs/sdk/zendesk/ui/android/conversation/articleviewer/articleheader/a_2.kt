// Stand-in for zendesk.ui.android.conversation.articleviewer.articleheader.a_2 of the Zendesk UI kit
// (not served by any registry here): the article viewer header's rendering, built through its
// builder a_3: a_5 hears a tapped menu item, b is the header state.
package zendesk.ui.android.conversation.articleviewer.articleheader

class a_2(builder: a_3 = a_3()) {
    val a_5: (b_2.a_2) -> Unit = builder.a_5
    val b: b_2 = builder.b

    class a_3 {
        var a_5: (b_2.a_2) -> Unit = {}
        var b: b_2 = b_2()
    }
}
