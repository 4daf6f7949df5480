/*
 * Names the shapes a highlighted area can take, with None for no shape.
 */
package com.selravel.widget.newuserguilde

enum class LightType {
    Rectangle, RectangleRound, Circle, Oval, None
}
