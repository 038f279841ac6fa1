package feature.shoppinglists

import app.architecture.BaseWidgetFragment

/**
 * Base of ShoppingListsFragment: a widget-screen fragment that builds its component lazily and
 * injects its fields on the first attach (HiltFragment.injectOnce), as every
 * @AndroidEntryPoint fragment of the app does.
 */
abstract class ShoppingListsBaseFragment : BaseWidgetFragment()
