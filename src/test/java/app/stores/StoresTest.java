package app.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.Backend;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import model.Historicalrecords;
import net.tsz.afinal.FinalDb;
import newactivity.PromotionActivity;
import newfragment.InnerShopFragment;
import newmodel.GoodsMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import searchshop.SearchShopActivity;
import searchshop.fragment.SearchShopFragment;
import searchshop.view.TagContainerLayout;
import syb.spyg.com.spyg.MainNewActivity;
import syb.spyg.com.spyg.SearchActivity;
import welderia.LMTool;
import model.User;

/** The stores tab, the store search tab and the keyword search, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Before
    public void setUp() {
        Backend.server();
        LMTool.user = new User();
    }

    /** The main screen switched to one of its tabs (tab_lin6 stores, tab_lin7 search): that tab's fragment. */
    private static <F extends Fragment> F tab(int tab, Class<F> type) {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The goods names that a goods list screen shows. */
    private static List<String> goods(PromotionActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.listbase_listview);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof GoodsMode) names.add(((GoodsMode) adapter.getItem(i)).getGoods_name());
        }
        return names;
    }

    @Test
    public void storesTabListsTheRecommendedStoresAndAStoreOpensItsGoods() {
        InnerShopFragment tab = tab(R.id.tab_lin6, InnerShopFragment.class);
        RecyclerView stores = (RecyclerView) tab.getView().findViewById(R.id.recyview_neigou_outside);
        Backend.await(() -> stores.getAdapter() != null && stores.getChildCount() > 0);
        assertEquals(3, stores.getAdapter().getItemCount());
        RecyclerView firstGoods = (RecyclerView) stores.getChildAt(0).findViewById(R.id.recyview_neigou_innerside);
        assertEquals(4 + 1, firstGoods.getAdapter().getItemCount()); // its goods and the "more" cell

        stores.getChildAt(0).findViewById(R.id.iv_bigpicture_neigou).performClick();
        PromotionActivity store = next(tab.getActivity(), PromotionActivity.class);
        assertEquals("优衣女装旗舰店", ((TextView) store.findViewById(R.id.title_text)).getText().toString());
        Backend.await(() -> !goods(store).isEmpty());
        assertEquals("[碎花连衣裙, 纯棉短袖T恤, 法式复古连衣裙, 蕾丝连衣裙]", goods(store).toString());
        // the store has a story: it heads the list
        assertEquals("优衣女装旗舰店", ((TextView) store.findViewById(R.id.tv_name_store_story)).getText().toString());
    }

    @Test
    public void aStoreWithMoreThanAPageOfGoodsShowsTheNextPageAtTheEndOfTheList() {
        // as the stores tab opens a recommended store
        PromotionActivity store = Robolectric.buildActivity(PromotionActivity.class, PromotionActivity.getCallingIntent(
                RuntimeEnvironment.getApplication(), "s201", "三只松鼠旗舰店", 4)).setup().get();
        Backend.await(() -> goods(store).size() == 10);
        ListView list = (ListView) store.findViewById(R.id.listbase_listview);
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        AbsListView.OnScrollListener scrolled = ReflectionHelpers.getField(list, "mOnScrollListener");
        scrolled.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Backend.await(() -> goods(store).size() == 11);
        assertEquals("每日坚果", goods(store).get(0));
    }

    @Test
    public void storeSearchListsMatchingStoresKeepsTheKeywordAndShowsTheEmptyStateForAnUnknownOne() {
        FinalDb.create(RuntimeEnvironment.getApplication()).deleteByWhere(Historicalrecords.class, "type=2");
        SearchShopFragment tab = tab(R.id.tab_lin7, SearchShopFragment.class);
        EditText box = (EditText) tab.getView().findViewById(R.id.title_layout_search_editext);
        box.setText("女装");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchShopActivity found = next(tab.getActivity(), SearchShopActivity.class);
        RecyclerView stores = (RecyclerView) found.findViewById(R.id.rv_goods_search);
        Backend.await(() -> stores.getAdapter().getItemCount() > 0);
        assertEquals(3, stores.getAdapter().getItemCount());

        // the keyword is in the history that the tab shows next time
        SearchShopFragment again = tab(R.id.tab_lin7, SearchShopFragment.class);
        ListView history = (ListView) again.getView().findViewById(R.id.search_list);
        assertEquals(1, again.list_his.size());
        assertEquals("女装", ((Historicalrecords) history.getAdapter().getItem(1)).getName());

        box.setText("火星");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchShopActivity none = next(tab.getActivity(), SearchShopActivity.class);
        View notFound = none.findViewById(R.id.iv_search_notfind);
        Backend.await(() -> notFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.bga_goodssearch_refresh).getVisibility());
    }

    @Test
    public void keywordSearchShowsSuggestionsAsTypedAndListsMatchingGoods() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.CallingIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        AutoCompleteTextView box = (AutoCompleteTextView) search.findViewById(R.id.title_layout_search_editext);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box); // Robolectric's getCurrentFocus() only knows what it is told
        box.setText("连衣裙");
        ListAdapter tips = box.getAdapter();
        Backend.await(() -> tips.getCount() > 0);
        assertEquals(4, tips.getCount());
        assertEquals("碎花连衣裙", ((newmodel.AutoSearchModel) tips.getItem(0)).getName());

        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PromotionActivity goods = next(search, PromotionActivity.class);
        Backend.await(() -> !goods(goods).isEmpty());
        assertEquals("[碎花连衣裙, 法式复古连衣裙, 真丝连衣裙, 蕾丝连衣裙]", goods(goods).toString());
    }

    @Test
    public void aCategoryPickedInTheDialogListsItsStores() {
        SearchShopFragment tab = tab(R.id.tab_lin7, SearchShopFragment.class);
        tab.getView().findViewById(R.id.tv_search_classify).performClick();
        TagContainerLayout tags = (TagContainerLayout) ShadowDialog.getLatestDialog().findViewById(R.id.toshoppingcar_classify);
        Backend.await(() -> tags.getChildCount() > 0);
        assertEquals(3, tags.getChildCount());
        assertEquals("美食", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();

        SearchShopActivity stores = next(tab.getActivity(), SearchShopActivity.class);
        assertEquals("美食", ((TextView) stores.findViewById(R.id.title_text)).getText().toString());
        RecyclerView list = (RecyclerView) stores.findViewById(R.id.rv_goods_search);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
