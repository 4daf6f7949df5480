/*
 * Callback for a selected position and for a change from one position to another.
 */
package widget.listener;

public interface SelectionListener {

    void onSelected(int position);

    void onRangeChanged(int previousPosition, int currentPosition);
}
