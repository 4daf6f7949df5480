/*
 * Holds the fill color that RoundRectDrawable uses for its solid layer.
 */
package shape

data class RectSolid(val solidColor: Int)
