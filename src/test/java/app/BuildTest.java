package app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lanbetra.syb.R;

import newmodel.GoodsMode;
import okhttputil.serializator.JsonGenericsSerializator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's first check: the app's package, its resources and its own parsing code under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void serverGoodsParseIntoTheAppModel() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.lanbetra.syb", context.getPackageName());
        assertEquals("SYB", context.getString(R.string.app_name));
        GoodsMode goods = new JsonGenericsSerializator().transform(
                "{\"goods_id\":\"7\",\"goods_name\":\"tea\",\"click_count\":3}", GoodsMode.class);
        assertEquals("7", goods.getGoods_id());
        assertEquals(3, goods.getClick_count());
    }
}
