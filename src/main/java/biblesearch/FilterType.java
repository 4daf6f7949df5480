package biblesearch;

/**
 * A testament filter of the search results: its label for the filter bar, its name in the popup,
 * and its type (1 all books, 2 Old Testament, 3 New Testament).
 */
public class FilterType {
    private final String label;
    private final String name;
    private final int type;

    public FilterType(String label, String name, int type) {
        this.label = label;
        this.name = name;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "FilterType(" + label + ", " + type + ")";
    }
}
