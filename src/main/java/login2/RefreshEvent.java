package login2;

/**
 * Refresh event; subscribers react to its type alone (type and count are optional details).
 */
public class RefreshEvent {
    public RefreshEvent() {
    }

    public int type;
    public int count;

    public RefreshEvent setType(int type) {
        this.type = type;
        return this;
    }

    public RefreshEvent withType(int type) {
        return setType(type);
    }

    public RefreshEvent setCount(int count) {
        this.count = count;
        return this;
    }
}
