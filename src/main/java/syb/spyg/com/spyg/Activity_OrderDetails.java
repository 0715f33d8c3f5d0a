/*
 * Shows one order passed in through the launching Intent: findViews binds the views and reads the
 * serialized order under the key "order", and init fills the header fields from it and builds one
 * row view per order item. When the extra is absent, only the title is set, because every field
 * update sits behind the null check.
 */
package syb.spyg.com.spyg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import welderia.LMFragmentActivity;

import newmodel.OrderItemsEntity;
import newmodel.OrderSsMode;

import beldatia.TransitUtil;

import newwidget.LinOrder;

public class Activity_OrderDetails extends LMFragmentActivity implements View.OnClickListener {

	TextView textView_orderid;
	public OrderSsMode ssMode;
	public ImageView listofshopLogo;
	TextView textView_order_site_name;
	TextView textView_order_site_shop_title;
	TextView textView_order_site_create_order_time;
	TextView textView_order_site_create_order_start;
	TextView textView_order_order_price;
	TextView textView_order_total_point;
	LinearLayout line_orderaddview;

	@Override
	public Integer getContent() {
		return R.layout.activity_orderdetails;
	}

	@Override
	protected void findViews() {
		textView_orderid = (TextView) findViewById(R.id.textView_orderid);
		listofshopLogo = (ImageView) findViewById(R.id.imageView_order_logo);
		textView_order_site_name = (TextView) findViewById(R.id.textView_order_site_name);
		textView_order_site_shop_title = (TextView) findViewById(R.id.textView_order_site_shop_title);
		textView_order_site_create_order_time = (TextView) findViewById(R.id.textView_order_site_create_order_time);
		textView_order_order_price = (TextView) findViewById(R.id.textView_order_order_price);
		textView_order_total_point = (TextView) findViewById(R.id.textView_order_total_point);
		textView_order_site_create_order_start = (TextView) findViewById(R.id.textView_order_site_create_order_start);

		line_orderaddview = (LinearLayout) findViewById(R.id.line_orderaddview);
		// The order is read here rather than in init, so ssMode is already set when init runs. It
		// stays null if the Intent carries no "order" extra.
		ssMode = (OrderSsMode) getIntent().getSerializableExtra("order");
	}

	@Override
	protected void init() {
		setLMtiele("订单详情");

		if (ssMode != null) {
			listofshopLogo.setVisibility(View.GONE);
			textView_orderid.setText("订单号：" + ssMode.getOrder_id());
			textView_order_site_name.setText(ssMode.getSite_name());
			textView_order_site_shop_title
					.setText(ssMode.getShop_title());

			// If the timestamp cannot be turned into a Date and formatted to minute precision, the
			// raw value is shown as text instead.
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String date = sdf.format(new Date(ssMode.getCreate_order_time()));
				textView_order_site_create_order_time.setText(date);
			} catch (Exception e) {
				textView_order_site_create_order_time.setText(""+ssMode.getCreate_order_time());
			}

			textView_order_site_create_order_start.setText(ssMode.getOrder_status());
			// The price is parsed with Double.valueOf and shown with two decimals, so "12.5" reads
			// as 12.50. This parse sits outside the try, so a non-numeric value throws a
			// NumberFormatException.
			textView_order_order_price.setText("合计：￥"
					+ String.format("%.2f", Double.valueOf(ssMode.getOrder_price())));
			textView_order_total_point.setText("积分"
					+ String.format("%.2f", Double.valueOf(ssMode.getTotal_point())));

			// Clears rows left by any earlier call, so the item list is rebuilt rather than
			// appended to.
			line_orderaddview.removeAllViews();
			for (int k = 0 ; k < ssMode.getOrder_items().size() ; k++){
				final int  finalK = k;
				LinOrder linOrder = new LinOrder(Activity_OrderDetails.this);
				linOrder.setData((OrderItemsEntity) ssMode.getOrder_items().get(k));
				// Each row gets its own listener, and finalK copies the loop index because the
				// anonymous class can only capture a final local. Every row opens the order page.
				linOrder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OrderItemsEntity entity = (OrderItemsEntity) ssMode.getOrder_items().get(finalK);
						TransitUtil.showOrderPage(Activity_OrderDetails.this);
					}
				});
				line_orderaddview.addView(linOrder);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
