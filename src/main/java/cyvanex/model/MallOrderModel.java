package cyvanex.model;

import java.io.Serializable;
import java.util.List;

/**
 * One exchange order of the points mall. igoStatus is -1 canceled, 20 awaiting shipment, 30
 * shipped, 40 completed. Serializable: the order list hands it to the detail screen.
 */
public class MallOrderModel implements Serializable {

    private String igoOrderSn;
    private int igoStatus;
    /**
     * Points of the whole order, as text; shown through FormatUtil.formatTwoDecimal.
     */
    private String igoTotalIntegral;
    /**
     * Milliseconds since the epoch.
     */
    private long igoPayTime;
    /**
     * The user's note to the order.
     */
    private String igoMsg;
    private String igoShipCode;
    private String igoShipContent;
    /**
     * The address the order goes to.
     */
    private MallAddressModel address;
    private List<GoodsCartListBean> goodsCartList;

    public String getIgoOrderSn() {
        return igoOrderSn;
    }

    public int getIgoStatus() {
        return igoStatus;
    }

    public void setIgoStatus(int igoStatus) {
        this.igoStatus = igoStatus;
    }

    public String getIgoTotalIntegral() {
        return igoTotalIntegral;
    }

    public long getIgoPayTime() {
        return igoPayTime;
    }

    public String getIgoMsg() {
        return igoMsg;
    }

    public String getIgoShipCode() {
        return igoShipCode;
    }

    public String getIgoShipContent() {
        return igoShipContent;
    }

    public MallAddressModel getAddress() {
        return address;
    }

    public void setAddress(MallAddressModel address) {
        this.address = address;
    }

    public List<GoodsCartListBean> getGoodsCartList() {
        return goodsCartList;
    }

    /**
     * One goods line of the order: the goods and how many of them.
     */
    public static class GoodsCartListBean implements Serializable {

        private int count;
        private MallGoodsModel goods;

        public int getCount() {
            return count;
        }

        public MallGoodsModel getGoods() {
            return goods;
        }
    }
}
