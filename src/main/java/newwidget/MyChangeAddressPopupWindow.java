/*
 * Shows a full-screen popup with three linked wheels for choosing a province, city and district.
 * The region tree comes from the bundled city.json asset and is read once. The constructor loads
 * that tree into regionDataModel before any adapter is built, then fills each wheel from the first
 * entry of the level above. Change listeners then keep the wheels in step: a new province reloads
 * cities and districts, and a new city reloads districts. Confirming reads the three selected
 * names back through RegionWheelTextAdapter, hands them to the listener and dismisses; cancelling
 * only dismisses.
 */
package newwidget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import cyvanex.model.RegionDataModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import renmetia.OnWheelChangedListener;
import renmetia.WheelView;
import renmetia.adapters.AbstractWheelTextAdapter;

public class MyChangeAddressPopupWindow extends PopupWindow implements View.OnClickListener {
    private final Context context;
    /**
     * Parsed region tree; it is null until getRegionFromAsset succeeds, and every adapter and
     * listener below reads from it.
     */
    private RegionDataModel regionDataModel;
    WheelView wvProvince;
    WheelView wvCitys;
    WheelView wvArea;

    View lyChangeAddress;
    View lyChangeAddressChild;
    TextView btnSure;
    TextView btnCancel;

    private final OnSureRegionChangeListener onSureRegionChangeListener;

    public MyChangeAddressPopupWindow(final Context context, OnSureRegionChangeListener onSureRegionChangeListener) {
        super(context);
        this.context = context;
        this.onSureRegionChangeListener = onSureRegionChangeListener;
        View view = View.inflate(context, R.layout.edit_changeaddress_pop_layout, null);
        wvProvince = view.findViewById(R.id.wv_address_province);
        wvCitys = view.findViewById(R.id.wv_address_city);
        wvArea = view.findViewById(R.id.wv_address_area);
        lyChangeAddress = view.findViewById(R.id.ly_myinfo_changeaddress);
        lyChangeAddressChild = view.findViewById(R.id.ly_myinfo_changeaddress_child);
        btnSure = (TextView) view.findViewById(R.id.btn_myinfo_sure);
        btnCancel = (TextView) view.findViewById(R.id.btn_myinfo_cancel);
        // 设置PopupWindow的View
        this.setContentView(view);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Registering makes the inner panel clickable, so taps on it are consumed there; onClick
        // lets them fall through to its default branch.
        lyChangeAddressChild.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Must run before the adapters below are built, since they all read regionDataModel.
        getRegionFromAsset();
        wvProvince.setViewAdapter(new RegionWheelTextAdapter(context, regionDataModel.getProvinceList())); // 设置省级区域
        wvCitys.setViewAdapter(new RegionWheelTextAdapter(context, regionDataModel.getProvinceList().get(0).getCityList())); // 设置市级
        wvArea.setViewAdapter(new RegionWheelTextAdapter(context, regionDataModel.getProvinceList().get(0).getCityList().get(0).getAreaList())); //设置区县级
        // Changing province rebuilds the city wheel from that province and the district wheel from
        // its first city. The adapter is replaced before the position is reset, so index 0 refers
        // to the new list. For example, moving to province 3 shows province 3's cities with city 0
        // selected, plus city 0's districts.
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Log.e("WheelView", "onChanged: oldValue "+oldValue+" newValue "+newValue );
                wvCitys.setViewAdapter(new RegionWheelTextAdapter(context, regionDataModel.getProvinceList().get(newValue).getCityList()));

                wvCitys.setCurrentItem(0);

                wvArea.setViewAdapter(new RegionWheelTextAdapter(context, regionDataModel.getProvinceList().get(newValue).getCityList().get(0).getAreaList()));
                wvArea.setCurrentItem(0);

            }
        });
        // City changes find the province through the province wheel's current position, so that
        // wheel must already show the province whose cities are loaded. Any failure in the lookup
        // is printed, and the district wheel keeps its old list.
        wvCitys.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                try {
                    wvArea.setViewAdapter(new RegionWheelTextAdapter(context, regionDataModel.getProvinceList().get(wvProvince.getCurrentItem()).getCityList().get(newValue).getAreaList()));
                    wvArea.setCurrentItem(0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_myinfo_sure:
                // These stay empty if reading a wheel throws, and the listener is still called
                // with whatever was read before the failure.
                String pro = "";
                String city = "";
                String code = "";
                try {
                    pro = ((RegionWheelTextAdapter)wvProvince.getViewAdapter()).getCurrentName(wvProvince.getCurrentItem());
                    city = ((RegionWheelTextAdapter)wvCitys.getViewAdapter()).getCurrentName(wvCitys.getCurrentItem());
                    code = ((RegionWheelTextAdapter)wvArea.getViewAdapter()).getCurrentName(wvArea.getCurrentItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The values passed are the region names shown on the wheels, not separate ids.
                onSureRegionChangeListener.onSureRegionChange(pro,city,code);
                dismiss();
                break;
            case R.id.btn_myinfo_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Shows each region's name from a list; a null list is replaced by an empty one, so the wheel
     * gets zero items instead of failing.
     */
    static class RegionWheelTextAdapter<T extends RegionDataModel.IRegion> extends AbstractWheelTextAdapter {
        private List<T> list;

        protected RegionWheelTextAdapter(Context context, List<T> list) {
            // Each row uses the item_birth_year layout, with its text placed in the tempValue
            // view.
            super(context, R.layout.item_birth_year, R.id.tempValue);
            if (list != null) {
                this.list = list;
            } else this.list = new ArrayList<>();
        }

        /**
         * Replaces the rows and notifies the wheel so it redraws.
         */
        public void setList(List<T> list) {
            this.list = list;
            notifyDataChangedEvent();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index).getRegionName();
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }


        /**
         * Same lookup as getItemText but returned as a String; the index must lie within 0 to size
         * minus 1.
         */
        public String getCurrentName(int currentItem) {
            return list.get(currentItem).getRegionName();
        }

    }

    /**
     * Reads the whole asset into memory in 1 KB chunks, checks that it parses as a JSON object,
     * then maps the re-serialized text onto RegionDataModel with Gson. Read or JSON errors are
     * logged and leave regionDataModel unchanged.
     */
    private void getRegionFromAsset() {
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            is = context.getResources().getAssets().open("city.json");
            byte[] buffer = new byte[1024];
            int len = -1;
            baos = new ByteArrayOutputStream();
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // Decodes the bytes with the platform default charset.
            String json = baos.toString();
            is.close();
            JSONObject jbs = new JSONObject(json);
            regionDataModel = new Gson().fromJson(jbs.toString(), RegionDataModel.class);
        } catch (IOException | JSONException e) {
            Log.e("IOEEEE", "initJsonData: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Closing again here covers the error paths; closing a stream that is already closed
            // has no effect.
            try {
                if (is != null) {
                    is.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Callback for the confirm button; it receives the province, city and district names in that
     * order.
     */
    public interface OnSureRegionChangeListener {
        void onSureRegionChange(String provinceId, String cityId, String areaId);
    }
}
