package shoppinglists.recover

import app.architecture.BaseWidgetFragment

/**
 * Base of RecoverShoppingListFragment: a widget-screen fragment whose fields are filled on the
 * first attach by the fragment component (FragmentComponent.injectRecoverShoppingListFragment),
 * as every @AndroidEntryPoint fragment of the app.
 */
abstract class RecoverShoppingListFragmentBase : BaseWidgetFragment()
