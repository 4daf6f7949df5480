/*
 * Bean for a book index, where isReadNoComplete reads the entry at bookId in VelbeRiaManager's
 * getSorts array.
 */
package com.selravel.manager.model;

import com.selravel.utils.NoProguard;

import app.remind.VelbeRiaManager;

public class ReadSort implements NoProguard {

    public int bookId;
    public boolean empty;

    public ReadSort(int bookId) {
        this.bookId = bookId;
    }

    public boolean isReadNoComplete() {
        return VelbeRiaManager.getInstance().getSorts()[bookId].isReadNoComplete();
    }
}
