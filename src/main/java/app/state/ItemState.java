/*
 * Holds a list item's visibility, enabled flag and count; visibility and the enabled flag are
 * fixed at construction, while count can change through setCount.
 */
package app.state;

/**
 * Class not support thread safe
 */
public class ItemState {

  private boolean visible;

  private boolean enabled;

  private int count;

  public ItemState(boolean visible, boolean enabled, int count) {
    this.visible = visible;
    this.enabled = enabled;
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
