package app.architecture

/**
 * The widget-action handler that screens' view models delegate their EventSource to.
 */
typealias WidgetActionDelegate = WidgetScreenViewModelActionDelegate
