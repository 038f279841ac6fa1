// Stand-in for zendesk.ui.android.conversation.form.DisplayedField of the Zendesk UI SDK (not
// served by any registry here): a form field as shown; only its type is used.
package zendesk.ui.android.conversation.form

class DisplayedField
