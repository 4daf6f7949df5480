package login2;

/** Posted when the bottom tab bar must repaint its colours (MainActivity asks the tab host). */
public class TabBarColorEvent {
}
