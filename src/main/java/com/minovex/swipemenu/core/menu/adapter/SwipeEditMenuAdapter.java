/*
 * Abstract adapter base that adds an edit-mode flag for subclasses, passing a null context and
 * data list to AbsBaseAdapter.
 */
package com.minovex.swipemenu.core.menu.adapter;

public  abstract class SwipeEditMenuAdapter<T> extends AbsBaseAdapter<T> {

    private boolean isEditStatus;

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }


    protected SwipeEditMenuAdapter() {
        super(null,null);
    }
}
