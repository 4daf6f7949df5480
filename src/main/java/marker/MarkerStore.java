package marker;

import androidx.annotation.Nullable;

import com.selravel.velberia.model.Book;

/**
 * The default store behind MarkerRepository.instance: books of the version being read.
 */
public class MarkerStore {

    public static MarkerStore create() {
        return new MarkerStore();
    }

    /** A book of the version being read, by id; null while no version is open. */
    @Nullable
    public Book getBook(int bookId) {
        return MarkerRepository.INSTANCE.getBook(bookId);
    }
}
