/*
 * Declares an empty PathUtils subclass of PathsBase with no members.
 */
package app.paths

class PathUtils : PathsBase()
