/*
 * Derives a message receipt's label and icon state from the delivery status, the direction and a
 * separate failure flag. It starts from the previous state, always sets the label text and
 * visibility, then chooses position and colors. Checks run in a fixed order: inbound failure, then
 * other inbound cases, then outbound by status. Each early return ends only the apply block, and
 * the builder's state is still returned.
 */
package app.conversation4

import app.message.DeliveryStatus
import messagelayout.Direction
import article.ArticleDetails
import messagelog.StatusLabel
import receipt.ReceiptPosition
import receipt.ReceiptState
import tracking.ColorUtils

class StatusStateUpdate(
    val colors: ArticleDetails,
    val statusLabel: StatusLabel,
    val showLabel: Boolean,
    val direction: Direction,
    val status: DeliveryStatus,
    val hasFailed: Boolean
) : Function1<ReceiptState, ReceiptState> {
    override fun invoke(previousState: ReceiptState): ReceiptState {
        // This value is computed once and used as the label color in several branches: the label
        // color at 0.65 alpha.
        val avatarOutlineColor = ColorUtils.adjustAlpha(0.65f, colors.labelColor)
        return ReceiptState.Builder()
            .apply {
                state = previousState
                state = state.copy(label = statusLabel.text)
                state = state.copy(isLabelVisible = showLabel)
                // && binds tighter than ||, so this branch means inbound and either a failed
                // status or hasFailed. For outbound messages hasFailed is never consulted; only
                // the status below decides.
                if (direction == Direction.INBOUND && status is DeliveryStatus.FailedStatus || direction == Direction.INBOUND && hasFailed) {
                    // showIcon is not called here, so the icon visibility stays as it was in
                    // previousState.
                    receiptPosition(ReceiptPosition.INBOUND_FAILED)
                    labelColor(colors.errorColor)
                    iconColor(colors.errorColor)
                    return@apply
                }
                // Any inbound message that did not fail lands here, whatever its status.
                if (direction == Direction.INBOUND) {
                    showIcon(false)
                    receiptPosition(ReceiptPosition.INBOUND)
                    labelColor(avatarOutlineColor)
                    iconColor(colors.inboundColor)
                    return@apply
                }
                // Outbound only. A sending status shows the icon tinted with the outbound color at
                // 0.66 alpha, and a retry status uses the sent position. Any other status leaves
                // the position, colors and icon as in previousState.
                when (status) {
                    is DeliveryStatus.SendingStatus -> {
                        receiptPosition(ReceiptPosition.OUTBOUND_SENDING)
                        showIcon(true)
                        labelColor(avatarOutlineColor)
                        iconColor(ColorUtils.adjustAlpha(0.66f, colors.outboundColor))
                    }

                    is DeliveryStatus.RetryStatus -> {
                        receiptPosition(ReceiptPosition.OUTBOUND_SENT)
                        showIcon(false)
                        labelColor(avatarOutlineColor)
                        iconColor(colors.outboundColor)
                    }

                    is DeliveryStatus.FailedStatus -> {
                        receiptPosition(ReceiptPosition.OUTBOUND_FAILED)
                        showIcon(false)
                        labelColor(colors.errorColor)
                        iconColor(colors.errorColor)
                    }

                    else -> {}
                }

            }.state
    }
}
