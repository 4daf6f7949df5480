/*
 * Holds the outline color and width that RoundRectDrawable uses for its stroke layer.
 */
package shape

data class RectStroke(val strokeColor: Int, val strokeWidth: Float)
