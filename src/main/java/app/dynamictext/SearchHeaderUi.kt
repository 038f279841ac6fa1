package app.dynamictext

import E.o0_2
import androidx.compose.foundation.layout.RowScope as w0_2
import L0.N1_2
import V.g3_2
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import color.AppColor
import app.view.binding.AppBarComposeBinding
import dynamicicon.createDynamicIcon
import helpers.takeIfValid
import app.ui.compose.AppIcon
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.Search
import app.navigation2.AppNavigator
import app.navigation2.BottomBarNavigation
import q0.B_2
import app.search.SearchBar
import search.SearchIconBar
import search.TitleBar
import app.helpers.EmptyValues
import app.ui.theme.ThemeContent

@Composable
fun showSearchHeader(
    header: Header?,
    navController: NavController?,
    navigationHandler: AppNavigator,
    navigationHelper: BottomBarNavigation,
    updateKey: Boolean = false,
    query: String,
    style: o0_2? = null,
    sorter: g3_2? = null,
    onQueryChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    onFocusChange: (Boolean) -> Unit,
    leadingContent: @Composable (w0_2.() -> Unit) = SheetContents.contentTwo,
    trailingContent: @Composable (w0_2.() -> Unit)? = SheetContents.contentThree,
    color: B_2? = null
) {

    val search = header?.search
    // With no navController the icon is null, so the bar gets neither a navigation icon nor a
    // tint. Navigation clicks always go to popBackStack on navigationHandler.
    val icon = navController?.resolveNavigationIcon(navigationHelper, header)

    // The hint falls back to an empty text when the header has no search or no placeholder.
    SearchBar(
        applyStyle = updateKey,
        navigationIcon = icon?.name,
        navigationColor = icon?.tint,
        onNavClick = { navigationHandler.popBackStack() },
        hint = search?.placeholder?.buildAnnotatedString() ?: EmptyValues.emptyText,
        searchQuery = query,
        socialButtonsStyle = style,
        sortOption = sorter,
        onQueryChange = onQueryChange,
        onSearchClick = onSearchClick,
        onFocusChange = onFocusChange,
        headerContent = leadingContent,
        trailingContent = trailingContent,
        color = color
    )
}

@Composable
fun showHeaderContent(
    header: Header?,
    navController: NavController?,
    navigationHandler: AppNavigator,
    navigationHelper: BottomBarNavigation,
    content: @Composable (w0_2.() -> Unit) = SheetContents.contentOne
) {
    val search = header?.search
    val icon = navController?.resolveNavigationIcon(navigationHelper, header)
    val onNavClick = { navigationHandler.popBackStack() }

    // With a search, its style picks an icon bar or a hint bar. Without one, the plain title bar
    // takes the header color and the content slot.
    if (search != null) {
        // An invalid or absent link leaves the action icon or hint with no click handler.
        val link = search.link?.takeIfValid()
        // Only clickable when the search carries a usable link
        val onLinkClick: (() -> Unit)? = link?.let { { navigationHandler.openLink(it) } }

        if (search.style == Search.Style.ICON) {
            SearchIconBar(
                title = header?.title?.buildAnnotatedString(),
                navigationIcon = icon?.name,
                navigationColor = icon?.tint,
                onNavClick = onNavClick,
                actionIcon = AppIcon.ICO_SEARCH,
                actionColor = AppColor.GREEN_100,
                onActionClick = onLinkClick
            )
        } else {
            TitleBar(
                title = header?.title?.buildAnnotatedString(),
                navigationIcon = icon?.name,
                navigationColor = icon?.tint,
                onNavClick = onNavClick,
                hint = search.placeholder?.buildAnnotatedString(),
                onHintClick = onLinkClick
            )
        }
    } else {
        TitleBar(
            title = header?.title?.buildAnnotatedString(),
            navigationIcon = icon?.name,
            navigationColor = icon?.tint,
            onNavClick = onNavClick,
            backgroundColor = header?.color,
            content = content
        )
    }
}

/**
 * Returns null when there is no current destination or it is a root destination, so roots show no
 * navigation icon. Bold-back is checked before close, so a destination matching both gets the bold
 * arrow.
 */
fun NavController.resolveNavigationIcon(
    navigationHelper: BottomBarNavigation,
    header: Header?,
): DynamicIcon? {
    val navDestination = currentDestination ?: return null

    if (navigationHelper.isRootDestination(navDestination)) return null

    // A header with no color counts as uncolored. Any color other than white gets a white icon;
    // otherwise the icon is green.
    val isColoredHeader = header?.color?.let { it != AppColor.WHITE } ?: false
    val iconRes = when {
        navigationHelper.isBoldBackDestination(navDestination) -> AppIcon.ICO_ARROW_LEFT_BOLD
        navigationHelper.isCloseDestination(navDestination) -> AppIcon.ICO_X
        else -> AppIcon.ICO_ARROW_LEFT
    }
    val tint = if (isColoredHeader) AppColor.WHITE else AppColor.GREEN_100
    return createDynamicIcon(iconRes, tint)
}

fun setComposeHeader(
    binding: AppBarComposeBinding,
    navController: NavController?,
    navigationHelper: BottomBarNavigation,
    navigationHandler: AppNavigator,
    header: Header?
) {
    binding.composeView.apply {
        setViewCompositionStrategy(N1_2.b_2)
        setContent {
            ThemeContent {
                showHeaderContent(
                    header = header,
                    navController = navController,
                    navigationHandler = navigationHandler,
                    navigationHelper = navigationHelper
                )
            }
        }
    }
}

fun Toolbar.setupToolbarNavigation(
    navController: NavController?,
    navigationHelper: BottomBarNavigation,
) {
    navController ?: return
    // This runs before the custom icon is assigned, so the icon below replaces the one
    // setupWithNavController installs.
    setupWithNavController(navController, AppBarConfiguration(navController.graph))

    val destination = navController.currentDestination
    if (destination != null && !navigationHelper.isRootDestination(destination)) {
        // Only close and plain back are used here, with no bold variant. The tint is
        // information_100 whatever the header color.
        val iconRes = if (navigationHelper.isCloseDestination(destination))
            R.drawable.ico_x
        else
            R.drawable.ico_arrow_left

        // create can return null. setTint is then skipped and the toolbar's navigation icon is
        // cleared.
        val navIcon = VectorDrawableCompat.create(resources, iconRes, context.theme)
        navIcon?.setTint(ContextCompat.getColor(context, R.color.information_100))
        navigationIcon = navIcon
    }
}

/** The header functions above, for callers that name them through SearchHeaderUi. */
object SearchHeaderUi {

    @Composable
    fun showSearchHeader(
        header: Header?,
        navController: NavController?,
        navigationHandler: AppNavigator,
        navigationHelper: BottomBarNavigation,
        updateKey: Boolean = false,
        query: String,
        style: o0_2? = null,
        sorter: g3_2? = null,
        onQueryChange: (String) -> Unit,
        onSearchClick: () -> Unit,
        onFocusChange: (Boolean) -> Unit,
        leadingContent: @Composable (w0_2.() -> Unit) = SheetContents.contentTwo,
        trailingContent: @Composable (w0_2.() -> Unit)? = SheetContents.contentThree,
        color: B_2? = null
    ) = app.dynamictext.showSearchHeader(
        header, navController, navigationHandler, navigationHelper, updateKey, query, style, sorter,
        onQueryChange, onSearchClick, onFocusChange, leadingContent, trailingContent, color
    )

    @Composable
    fun showHeaderContent(
        header: Header?,
        navController: NavController?,
        navigationHandler: AppNavigator,
        navigationHelper: BottomBarNavigation,
        content: @Composable (w0_2.() -> Unit) = SheetContents.contentOne
    ) = app.dynamictext.showHeaderContent(header, navController, navigationHandler, navigationHelper, content)

    fun setupToolbarNavigation(toolbar: Toolbar, navController: NavController?, navigationHelper: BottomBarNavigation) =
        toolbar.setupToolbarNavigation(navController, navigationHelper)

    fun setupToolbar(toolbar: Toolbar, navController: NavController?, navigationHelper: BottomBarNavigation) =
        toolbar.setupToolbarNavigation(navController, navigationHelper)
}
