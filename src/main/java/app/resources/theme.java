package app.resources;

/**
 * Theme resources of the app. The binding classes import it beside their layout and id classes;
 * none of them reads a member, so it holds none.
 */
public final class theme {
    private theme() {
    }
}
