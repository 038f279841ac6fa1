/*
 * Builds the app's header bars, in Compose and as a classic Toolbar. A navigation icon is chosen
 * from the NavController's current destination and the BottomBarNavigation route sets.
 * showSearchHeader and showHeaderContent both get their icon from resolveNavigationIcon, and a tap
 * on it pops the back stack through AppNavigator. setComposeHeader hosts showHeaderContent inside
 * a ComposeView. setupToolbarNavigation does the same icon choice with drawables on a Toolbar. The
 * SearchHeaderUi object only forwards to these top-level functions.
 */
package app.dynamictext

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.graphics.Color
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.ui.theme.Color2 as AppColor
import app.view.binding.AppBarComposeBinding
import app.ui.icons.DynamicIconFactory
import app.ui.compose.AppIcon
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.Search
import app.navigation2.AppNavigator
import app.navigation2.BottomBarNavigation
import app.search.SearchBar
import app.search.Title
import app.helpers.EmptyValues
import app.ui.theme.ThemeContent

/**
 * Lays out an optional navigation icon, the leading slot, a SearchBar that takes the remaining
 * width, and the trailing slot. A null color gives a transparent background. A null style gives
 * 8.dp content padding. A null trailingContent renders nothing after the field.
 */
@Composable
fun showSearchHeader(
    header: Header?,
    navController: NavController?,
    navigationHandler: AppNavigator,
    navigationHelper: BottomBarNavigation,
    updateKey: Boolean = false,
    query: String,
    style: PaddingValues? = null,
    sorter: TextFieldColors? = null,
    onQueryChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    onFocusChange: (Boolean) -> Unit,
    leadingContent: @Composable (RowScope.() -> Unit) = SheetContents.contentTwo,
    trailingContent: @Composable (RowScope.() -> Unit)? = SheetContents.contentThree,
    color: Color? = null,
    focusRequester: FocusRequester? = null
) {

    // A null header, or a header without search, leaves the placeholder as EmptyValues.emptyText.
    val search = header?.search
    // Without a NavController there is no icon, so the row starts with leadingContent.
    val icon = navController?.resolveNavigationIcon(navigationHelper, header)

    Row(
        modifier = Modifier.fillMaxWidth().background(color ?: Color.Transparent),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon?.let { NavigationIcon(it) { navigationHandler.popBackStack() } }
        leadingContent()
        SearchBar(
            modifier = Modifier.weight(1f),
            // The search field is always editable; updateKey only says the caller's style and
            // colours apply (the first commit's applyStyle), and those are passed as they are.
            enabled = true,
            placeholder = search?.placeholder?.buildAnnotatedString() ?: EmptyValues.emptyText,
            contentPadding = style ?: PaddingValues(8.dp),
            query = query,
            colors = sorter,
            onQueryChange = onQueryChange,
            onSearchClick = onSearchClick,
            onFocusChange = onFocusChange,
            trailingContent = trailingContent ?: {},
            focusRequester = focusRequester,
        )
    }
}

/** The navigation icon of a header bar; a tap runs [onClick]. */
@Composable
private fun NavigationIcon(icon: DynamicIcon, onClick: () -> Unit) {
    // clickable comes before padding, so the 12.dp padding is part of the tap area.
    DynamicIconFactory.Render(icon, Modifier.clickable(onClick = onClick).padding(12.dp))
}

/** A header bar: navigation icon, title and the [actions] slot on [backgroundColor]. */
@Composable
private fun HeaderBar(
    title: AnnotatedString?,
    icon: DynamicIcon?,
    onNavClick: () -> Unit,
    backgroundColor: Color = AppColor.WHITE.toColor(),
    actions: @Composable RowScope.() -> Unit = {},
) {
    // A null icon gives no navigation slot, and a null title leaves the title slot empty.
    // Elevation is 0 so the bar sits flat on its background.
    TopAppBar(
        title = { title?.let { Title(it) } },
        navigationIcon = icon?.let { { NavigationIcon(it, onNavClick) } },
        actions = actions,
        backgroundColor = backgroundColor,
        elevation = 0.dp,
    )
}

/**
 * Picks one of three layouts. With no search, the bar uses header.color (WHITE when absent) and
 * [content] fills its actions. With an ICON-style search, a white bar shows a search icon as its
 * action. Any other search style puts a white bar above a full-width placeholder row. [content] is
 * only used in the no-search case.
 */
@Composable
fun showHeaderContent(
    header: Header?,
    navController: NavController?,
    navigationHandler: AppNavigator,
    navigationHelper: BottomBarNavigation,
    content: @Composable (RowScope.() -> Unit) = SheetContents.contentOne
) {
    val search = header?.search
    val icon = navController?.resolveNavigationIcon(navigationHelper, header)
    val onNavClick = { navigationHandler.popBackStack() }

    if (search != null) {
        // A blank link counts as none. For example, "  " gives null, so onLinkClick is null.
        val link = search.link?.takeIf { it.isNotBlank() }
        // Only clickable when the search carries a usable link
        val onLinkClick: (() -> Unit)? = link?.let { { navigationHandler.navigateWithArgs(it) } }

        if (search.style == Search.Style.ICON) {
            HeaderBar(
                title = header?.title?.buildAnnotatedString(),
                icon = icon,
                onNavClick = onNavClick,
            ) {
                // The search icon is drawn even without a link; tapping it then does nothing.
                NavigationIcon(DynamicIconFactory.create(AppIcon.ICO_SEARCH, AppColor.GREEN_100)) { onLinkClick?.invoke() }
            }
        } else {
            Column {
                HeaderBar(
                    title = header?.title?.buildAnnotatedString(),
                    icon = icon,
                    onNavClick = onNavClick,
                )
                // With no placeholder there is no text row. The row is only clickable when
                // onLinkClick exists.
                search.placeholder?.buildAnnotatedString()?.let { hint ->
                    Text(
                        text = hint,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = onLinkClick != null) { onLinkClick?.invoke() }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                }
            }
        }
    } else {
        // Only this branch reads header.color. The search layouts keep HeaderBar's default white.
        HeaderBar(
            title = header?.title?.buildAnnotatedString(),
            icon = icon,
            onNavClick = onNavClick,
            backgroundColor = (header?.color ?: AppColor.WHITE).toColor(),
            actions = content,
        )
    }
}

/**
 * Returns null when there is no current destination or it is a tab root. The bold check runs
 * first, so a destination in both the bold and close sets gets the bold arrow.
 */
fun NavController.resolveNavigationIcon(
    navigationHelper: BottomBarNavigation,
    header: Header?,
): DynamicIcon? {
    val navDestination = currentDestination ?: return null

    if (navigationHelper.isRootDestination(navDestination)) return null

    // A null header or null color counts as not coloured. For example, color WHITE gives
    // GREEN_100, and any other color gives a WHITE tint so the icon stays visible on it.
    val isColoredHeader = header?.color?.let { it != AppColor.WHITE } ?: false
    val iconRes = when {
        navigationHelper.isBoldBackDestination(navDestination) -> AppIcon.ICO_ARROW_LEFT_BOLD
        navigationHelper.isCloseDestination(navDestination) -> AppIcon.ICO_X
        else -> AppIcon.ICO_ARROW_LEFT
    }
    val tint = if (isColoredHeader) AppColor.WHITE else AppColor.GREEN_100
    return DynamicIconFactory.create(iconRes, tint)
}

/**
 * The header is captured when setContent runs. Showing a different header means calling this
 * again, which replaces the content.
 */
fun setComposeHeader(
    binding: AppBarComposeBinding,
    navController: NavController?,
    navigationHelper: BottomBarNavigation,
    navigationHandler: AppNavigator,
    header: Header?
) {
    binding.composeView.apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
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

/**
 * Without a NavController the toolbar is left untouched.
 */
fun Toolbar.setupToolbarNavigation(
    navController: NavController?,
    navigationHelper: BottomBarNavigation,
) {
    navController ?: return
    // The top-level destinations come from the whole navigation graph.
    setupWithNavController(navController, AppBarConfiguration(navController.graph))

    // The icon is set once, for the destination current at the time of the call. This path has no
    // bold-arrow case.
    val destination = navController.currentDestination
    if (destination != null && !navigationHelper.isRootDestination(destination)) {
        val iconRes = if (navigationHelper.isCloseDestination(destination))
            R.drawable.ico_x
        else
            R.drawable.ico_arrow_left

        // If the drawable cannot be created, navIcon is null and the toolbar's navigation icon is
        // cleared.
        val navIcon = VectorDrawableCompat.create(resources, iconRes, context.theme)
        navIcon?.setTint(ContextCompat.getColor(context, R.color.information_100))
        navigationIcon = navIcon
    }
}

/** The header functions above, for callers that name them through SearchHeaderUi. */
object SearchHeaderUi {

    /**
     * Forwards every argument unchanged, in order, to the top-level showSearchHeader.
     */
    @Composable
    fun showSearchHeader(
        header: Header?,
        navController: NavController?,
        navigationHandler: AppNavigator,
        navigationHelper: BottomBarNavigation,
        updateKey: Boolean = false,
        query: String,
        style: PaddingValues? = null,
        sorter: TextFieldColors? = null,
        onQueryChange: (String) -> Unit,
        onSearchClick: () -> Unit,
        onFocusChange: (Boolean) -> Unit,
        leadingContent: @Composable (RowScope.() -> Unit) = SheetContents.contentTwo,
        trailingContent: @Composable (RowScope.() -> Unit)? = SheetContents.contentThree,
        color: Color? = null,
        focusRequester: FocusRequester? = null
    ) = app.dynamictext.showSearchHeader(
        header, navController, navigationHandler, navigationHelper, updateKey, query, style, sorter,
        onQueryChange, onSearchClick, onFocusChange, leadingContent, trailingContent, color, focusRequester
    )

    @Composable
    fun showHeaderContent(
        header: Header?,
        navController: NavController?,
        navigationHandler: AppNavigator,
        navigationHelper: BottomBarNavigation,
        content: @Composable (RowScope.() -> Unit) = SheetContents.contentOne
    ) = app.dynamictext.showHeaderContent(header, navController, navigationHandler, navigationHelper, content)

    /**
     * setupToolbar and setupToolbarNavigation both call the same extension.
     */
    fun setupToolbarNavigation(toolbar: Toolbar, navController: NavController?, navigationHelper: BottomBarNavigation) =
        toolbar.setupToolbarNavigation(navController, navigationHelper)

    fun setupToolbar(toolbar: Toolbar, navController: NavController?, navigationHelper: BottomBarNavigation) =
        toolbar.setupToolbarNavigation(navController, navigationHelper)
}

// The bottom bar's three route sets, read as the header's navigation kinds: the tab roots show no
// navigation icon, the form and product routes close with an X, the profile routes go back with
// the bold arrow.
private fun BottomBarNavigation.isRootDestination(destination: NavDestination) = isTabSelected(destination)

private fun BottomBarNavigation.isCloseDestination(destination: NavDestination) = isTabVisible(destination)

private fun BottomBarNavigation.isBoldBackDestination(destination: NavDestination) = isTabRestricted(destination)
