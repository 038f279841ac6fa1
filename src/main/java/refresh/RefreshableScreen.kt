package refresh

/**
 * A screen whose search header can be opened (true) and closed (false) from a toolbar action.
 */
interface RefreshableScreen {
    fun setRefreshing(value: Boolean)
}
