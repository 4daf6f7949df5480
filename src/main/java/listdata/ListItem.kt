package listdata

/**
 * One row of a list: the view type that picks its holder, and the data that holder binds
 * (none for rows that show fixed content).
 */
class ListItem<T>(val content: T?, val viewType: Int) {

    constructor(viewType: Int) : this(null, viewType)
}
