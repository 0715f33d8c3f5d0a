/*
 * One row of a list whose kind is given by type. A row carries a header ReadPackets, a voucher
 * title and list, or a now-price title and list, and the class does not check that the filled
 * fields match the type.
 */
package newmodel;

import java.util.List;

//        0 最上层的信息头部，1电子券信息的最顶层 2现价购买的最顶层信息，3 电子券单独的信息，4现价购买单独的信息
public class ReadPacketsItem {
   private int type;
   private String voucherTitle;//电子券名
   private List<ReadPacketsVoucher> voucherList;//电子券数据转载
   private String nowPriceTitle;//现价购买名称
   private List<ReadPacketsNowPrice> nowPriceList; //现价购买数据
   private ReadPackets readPackets;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVoucherTitle() {
        return voucherTitle;
    }

    public void setVoucherTitle(String voucherTitle) {
        this.voucherTitle = voucherTitle;
    }

    public List<ReadPacketsVoucher> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<ReadPacketsVoucher> voucherList) {
        // Appends one ReadPacketsVoucher built with true to the caller's own list before storing
        // it. The list must therefore be non-null and modifiable, and passing the same list twice
        // adds two such entries.
        voucherList.add(new ReadPacketsVoucher(true));
        this.voucherList = voucherList;
    }

    public String getNowPriceTitle() {
        return nowPriceTitle;
    }

    public void setNowPriceTitle(String nowPriceTitle) {
        this.nowPriceTitle = nowPriceTitle;
    }

    public List<ReadPacketsNowPrice> getNowPriceList() {
        return nowPriceList;
    }

    public void setNowPriceList(List<ReadPacketsNowPrice> nowPriceList) {
        this.nowPriceList = nowPriceList;
    }

    public ReadPackets getReadPackets() {
        return readPackets;
    }

    public void setReadPackets(ReadPackets readPackets) {
        this.readPackets = readPackets;
    }
    
}
