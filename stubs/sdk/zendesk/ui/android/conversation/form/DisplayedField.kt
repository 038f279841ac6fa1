// Stand-in for zendesk.ui.android.conversation.form.DisplayedField of the Zendesk UI SDK (not
// served by any registry here): a form field as shown; only the members called. [index] is the
// field's position in its form.
package zendesk.ui.android.conversation.form

class DisplayedField(val index: Int)
