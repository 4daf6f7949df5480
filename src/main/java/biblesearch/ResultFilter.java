package biblesearch;

import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.IntArrayList;

import java.util.LinkedHashSet;

/**
 * The books that hold search hits, in hit order: all of them (first), those of the Old Testament
 * (second, book ids below 39) and those of the New Testament (default).
 */
public class ResultFilter {
    public static final int OLD_TESTAMENT_BOOKS = 39;

    private final LinkedHashSet<Integer> firstBooks = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> secondBooks = new LinkedHashSet<>();
    private final LinkedHashSet<Integer> defaultBooks = new LinkedHashSet<>();

    public ResultFilter(IntArrayList aris) {
        if (aris == null) {
            return;
        }
        for (int i = 0; i < aris.getSize(); i++) {
            int bookId = AriUtils.getBook(aris.get(i));
            firstBooks.add(bookId);
            if (bookId < OLD_TESTAMENT_BOOKS) {
                secondBooks.add(bookId);
            } else {
                defaultBooks.add(bookId);
            }
        }
    }

    public LinkedHashSet<Integer> getFirstBooks() {
        return firstBooks;
    }

    public LinkedHashSet<Integer> getSecondBooks() {
        return secondBooks;
    }

    public LinkedHashSet<Integer> getDefaultBooks() {
        return defaultBooks;
    }
}
