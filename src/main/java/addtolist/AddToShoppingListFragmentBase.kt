package addtolist

import app.architecture.BaseWidgetFragment

/**
 * Base of DorbeRixFragment (adding a product to the shopping lists): a widget-screen fragment
 * whose fields are filled on the first attach by the fragment component
 * (FragmentComponent.injectDorbeRixFragment), as every @AndroidEntryPoint fragment of the app.
 */
abstract class AddToShoppingListFragmentBase : BaseWidgetFragment()
