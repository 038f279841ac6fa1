package conversation.kit.impl

/**
 * Receives every [LorlaVexEvent] the conversation kit reports, on the thread that reported it.
 */
fun interface LorlaVexEventListener {
    fun onEvent(event: LorlaVexEvent)
}
