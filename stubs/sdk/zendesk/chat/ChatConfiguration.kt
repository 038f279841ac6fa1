// Stand-in for zendesk.chat.ChatConfiguration of the Zendesk Chat SDK (not served by any registry
// here): only its type is used (a dependency of the menu item view model).
package zendesk.chat

class ChatConfiguration
