/*
 * Turns a carousel message into a fresh BaseViewModel and ignores the passed-in model. The
 * constructor's margins, sizes and paddings become a LayoutConfig. Each carousel item becomes a
 * CarouselCell.Item whose actions are mapped by type into ConsentService actions. Every action
 * shares the single actionClickHandler. Avatar options are built only when the group has an avatar
 * URL.
 */
package app.conversation4

import android.net.Uri
import android.widget.LinearLayout
import app.message.MessageAction
import app.message.MessageContent
import app.ui2.BaseViewModel
import app.ui2.CarouselCell
import app.ui2.ConsentService
import app.ui2.LayoutConfig
import avatar.AvatarMask
import avatar.AvatarOptions
import messagelayout.ImageSize
import app.message.MessageShape as MessagePosition
import app.conversationmodels.Conversation

@Suppress("DuplicatedCode")
class ListItemsRenderer(
    val groupConfig: Conversation.CarouselItemState,
    val messageContainerTopMargin: Int,
    val actionsContainerStartMargin: Int,
    val actionsContainerEndMargin: Int,
    val maxAvatarSize: Int,
    val defaultAvatarSize: Int,
    val avatarBackgroundColor: Int,
    val actionListTopPaddingWithAvatar: Int,
    val actionListBottomPaddingWithAvatar: Int,
    val actionListTopPaddingWithoutAvatar: Int,
    val actionListBottomPaddingWithoutAvatar: Int,
    val sizeBetweenActions: Int,
    val actionsConfig: CarouselCells.CarouselCellFactory,
    val container: LinearLayout,
    val actionsList: MessageContent.Carousel,
    val actionClickHandler: (ConsentService) -> Unit,
) : Function1<BaseViewModel, BaseViewModel> {

    /**
     * Everything is rebuilt on each call, so repeated calls with the same constructor values give
     * equal content, and nothing from pr carries over.
     */
    override fun invoke(pr: BaseViewModel): BaseViewModel {
        val layoutConfig = LayoutConfig(
            messageContainerTopMargin = messageContainerTopMargin,
            actionsContainerStartMargin = actionsContainerStartMargin,
            actionsContainerEndMargin = actionsContainerEndMargin,
            maxAvatarSize = maxAvatarSize,
            defaultAvatarSize = defaultAvatarSize,
            avatarBackgroundColor = avatarBackgroundColor,
            actionListTopPaddingWithAvatar = actionListTopPaddingWithAvatar,
            actionListBottomPaddingWithAvatar = actionListBottomPaddingWithAvatar,
            actionListTopPaddingWithoutAvatar = actionListTopPaddingWithoutAvatar,
            actionListBottomPaddingWithoutAvatar = actionListBottomPaddingWithoutAvatar,
            sizeBetweenActions = sizeBetweenActions,
            isLastMessageInGroup = with(groupConfig.position) {
                // Only these two positions count as the last message in a group. Any other
                // position gives false, so the layout treats the item as having a message below it
                // in the same group.
                this == MessagePosition.GROUP_BOTTOM || this == MessagePosition.STANDALONE
            },
        )
        // Shown as the text of actions that have no dedicated rendering
        val unsupportedText = container.context.getString(2131886825)
        // Items and their actions keep their source order. An empty carousel gives an empty
        // actionGroups list, but layoutConfig is still built.
        return BaseViewModel(
            actionGroups = actionsList.items.map { actionGroup ->
                CarouselCell.Item(
                    title = actionGroup.title,
                    description = actionGroup.description,
                    mediaUrl = actionGroup.mediaUrl,
                    mediaType = actionGroup.mediaType,
                    actions = actionGroup.actions.map {
                        // Link, Postback and WebView keep their id and text and add their own
                        // field: the URI, the loading flag, or the URI plus a size. Any other
                        // action type falls to the unsupported branch.
                        when (it) {
                            is MessageAction.Link -> {
                                ConsentService.LinkAction(
                                    it.id,
                                    it.text,
                                    actionClickHandler,
                                    it.uri
                                )
                            }

                            is MessageAction.Postback -> {
                                ConsentService.PostbackAction(
                                    it.id,
                                    it.text,
                                    actionClickHandler,
                                    it.isLoading
                                )
                            }

                            is MessageAction.WebView -> {
                                // The size is converted by enum constant name, so each size name
                                // must also exist in ImageSize. If it does not, valueOf throws
                                // IllegalArgumentException and the whole render fails.
                                ConsentService.WebViewAction(
                                    it.id,
                                    it.text,
                                    actionClickHandler,
                                    it.uri,
                                    ImageSize.valueOf(it.size.name),
                                )
                            }

                            else -> {
                                // The action's id is kept, but its own text is replaced by the
                                // shared unsupportedText, so every unsupported action in the
                                // carousel shows the same label.
                                ConsentService.UnsupportedAction(
                                    it.id,
                                    unsupportedText,
                                    actionClickHandler,
                                    false,
                                )
                            }

                        }
                    }
                )
            },
            avatarOptions = groupConfig.avatarUrl?.let { url ->
                AvatarOptions.Builder().apply {
                    // This code runs only when groupConfig.avatarUrl is non-null; otherwise
                    // avatarOptions is null. Each copy replaces one field, and the builder's state
                    // after all three copies is the value used.
                    state = state.copy(backgroundColor = avatarBackgroundColor)
                    state = state.copy(avatarMask = AvatarMask.CIRCLE)
                    state = state.copy(avatarUri = Uri.parse(url))
                }.state
            },
            layoutConfig = layoutConfig,
        )
    }
}
