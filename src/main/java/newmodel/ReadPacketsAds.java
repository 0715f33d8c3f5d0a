/*
 * A mutable record for one ad entry, with plain getters and setters. Its flags are ints and its
 * dates are longs. img_url is not filled from ads_jump_desc by this class:
 * ReadPackets.setReadPacketsAds parses that JSON and calls setImg_url, so img_url stays null until
 * then unless set directly.
 */
package newmodel;

public class ReadPacketsAds {
    
    private int ads_id;//表中_id
    private String ads_desc;//描述
    /**
     * The jump type drives nothing in this class; it is only stored next to ads_jump_desc.
     */
    private int ads_jump_type;//内容跳转方式
    /**
     * ReadPackets reads this as JSON text with an img_url key; text without that key, or text that
     * is not JSON, leaves img_url unchanged.
     */
    private String ads_jump_desc;//携带跳转信息
    private long update_date;//更新日期
    private String update_user;//更新人
    private long create_date;// 创建时间
    private String create_user;//创建人
    
    private String ads_title;//标题
    private int ads_sort;
    /**
     * is_show, is_notice and is_delete are ints, not booleans, and none of them is range-checked.
     */
    private int is_show;//是否显示
    private int is_notice;//是否通知
    private int ads_pos_id;//广告位id
    private int is_delete;//是否删除
    /**
     * This is normally copied from the JSON in ads_jump_desc by ReadPackets, but it is stored like
     * any other field and can be overwritten.
     */
    private String img_url;//图片地址

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

	public String getAds_desc() {
		return ads_desc;
	}

	public void setAds_desc(String ads_desc) {
		this.ads_desc = ads_desc;
	}

	public int getAds_pos_id() {
		return ads_pos_id;
	}

	public void setAds_pos_id(int ads_pos_id) {
		this.ads_pos_id = ads_pos_id;
	}

	public int getIs_notice() {
		return is_notice;
	}

	public void setIs_notice(int is_notice) {
		this.is_notice = is_notice;
	}

	public int getIs_show() {
		return is_show;
	}

	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}

	public long getCreate_date() {
		return create_date;
	}

	public void setCreate_date(long create_date) {
		this.create_date = create_date;
	}

	public int getAds_id() {
		return ads_id;
	}

	public void setAds_id(int ads_id) {
		this.ads_id = ads_id;
	}

	public long getUpdate_date() {
		return update_date;
	}

	public void setUpdate_date(long update_date) {
		this.update_date = update_date;
	}

	public String getCreate_user() {
		return create_user;
	}

	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}

	public String getAds_title() {
		return ads_title;
	}

	public void setAds_title(String ads_title) {
		this.ads_title = ads_title;
	}

	public int getAds_sort() {
		return ads_sort;
	}

	public void setAds_sort(int ads_sort) {
		this.ads_sort = ads_sort;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

    public int getAds_jump_type() {
        return ads_jump_type;
    }

    public void setAds_jump_type(int ads_jump_type) {
        this.ads_jump_type = ads_jump_type;
    }

    public String getAds_jump_desc() {
        return ads_jump_desc;
    }

    public void setAds_jump_desc(String ads_jump_desc) {
        this.ads_jump_desc = ads_jump_desc;
    }

    public String getUpdate_user() {
        return update_user;
    }

    public void setUpdate_user(String update_user) {
        this.update_user = update_user;
    }

    
}
