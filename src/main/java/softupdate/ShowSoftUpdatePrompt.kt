/*
 * Holds a soft-update prompt's description, button label and link.
 */
package softupdate

data class ShowSoftUpdatePrompt(val description: String,
                                val updateButton: String,
                                val updateLink: String)
