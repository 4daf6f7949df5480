/*
 * Interface with no members; its companion exposes a nullable DEFAULT getter.
 */
package app.node

interface Node {

    companion object {
        /** Always null. */
        val DEFAULT: Node?
            get() = null
    }
}
