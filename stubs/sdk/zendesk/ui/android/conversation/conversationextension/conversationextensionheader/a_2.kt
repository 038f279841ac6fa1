// Stand-in for zendesk.ui.android.conversation.conversationextension.conversationextensionheader.a_2,
// the rendering of the Zendesk UI conversation extension header (not served by any registry
// here): a_5 handles a header button press, b is the header state; built through a_3.
package zendesk.ui.android.conversation.conversationextension.conversationextensionheader

class a_2(builder: a_3) {
    val a_5: (b_2.a_2) -> Unit = builder.a_5
    val b: b_2 = builder.b

    class a_3 {
        var a_5: (b_2.a_2) -> Unit = {}
        var b: b_2 = b_2()
    }
}
