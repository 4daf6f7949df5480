/*
 * Callback that UserTagManager calls with the AfDataSource after its data changes.
 */
package usertag;

public interface UserTagListener {
    void onDataChanged(AfDataSource dataSource);
}
