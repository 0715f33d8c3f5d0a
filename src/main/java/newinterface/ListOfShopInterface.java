/*
 * Generic callback receiving loaded or refreshed lists of T, or a no-data signal.
 */
package newinterface;

import java.util.List;

public interface ListOfShopInterface<T> {
    void loadEnd(List<T> newsList);
    void refreshEnd(List<T> newsList);
    void noneData();
}
