/*
 * One appAdsList entry for ADbrandMode; Gson matches ads_desc and img_url to JSON keys by field
 * name, leaving absent ones null.
 */
package homepage.model;

public class HomeADbrandMode {

    private String ads_desc;
    private String img_url;

    public String getAds_desc() {
        return ads_desc;
    }

    public void setAds_desc(String ads_desc) {
        this.ads_desc = ads_desc;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
