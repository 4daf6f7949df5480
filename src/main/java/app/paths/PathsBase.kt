/*
 * Declares an open, empty base class that PathUtils extends.
 */
package app.paths

open class PathsBase
