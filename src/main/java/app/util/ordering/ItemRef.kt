package app.util.ordering

/** An item that lists order by its sort key (null when it has none). */
interface ItemRef {
    val sortKey: Long?
}
