package lm;

import com.selravel.velberia.model.BibleVersion;

/** One Bible version, named and located as its config gives it, opened by its loader when first read. */
public class BibleDataSource {
    private final String name;
    private final String path;
    private final String locale;
    private final String version;
    private final BibleLoader loader;
    private BibleVersion bible;

    public BibleDataSource(String name, String path, String locale, String version, BibleLoader loader) {
        this.name = name;
        this.path = path;
        this.locale = locale;
        this.version = version;
        this.loader = loader;
    }

    public synchronized BibleVersion getBible() {
        if (bible == null) {
            bible = loader.load(path);
            if (bible == null) {
                throw new IllegalStateException("no Bible " + name + " (" + version + ", " + locale + ") at " + path);
            }
        }
        return bible;
    }
}
