package newadapter;

import java.io.Serializable;

/**
 * A brand group banner: its image, the two descriptions under it, and where a tap leads (the
 * group's goods, or redirect_link when that is set).
 */
public class BrandMode implements Serializable {

    private String group_id;
    private String group_name;
    private String group_img;
    private String group_left_desc;
    private String group_right_desc;
    private String redirect_link;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_img() {
        return group_img;
    }

    public String getGroup_left_desc() {
        return group_left_desc;
    }

    public String getGroup_right_desc() {
        return group_right_desc;
    }

    public String getRedirect_link() {
        return redirect_link;
    }
}
