/*
 * Holds optional text and image colors; each stays null unless given at construction.
 */
package app.ai.disclaimer

data class AiDisclaimerState(

    val textColor: Int? = null,
    val imageColor: Int? = null,
)
