/*
 * Callback receiving GoodsMode lists on load or refresh, a StoreStoryMode, an untyped result,
 * three query strings, or a no-data signal.
 */
package newinterface;

import java.util.List;

import newmodel.GoodsMode;
import newmodel.StoreStoryMode;

public interface ListOfInterface {
    void loadEnd(List<GoodsMode> newsList);
    void loadEnd(StoreStoryMode storyMode);
    void refreshEnd(List<GoodsMode> newsList);
    void refreshEndPlu(Object newsList);
    void setReqCondition(String sort, String order, String search);
    void noneData();
}
