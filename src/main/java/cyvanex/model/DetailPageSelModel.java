package cyvanex.model;

/**
 * One tab of the goods detail screen: its title and its flag (1 the goods intro, else the details).
 */
public class DetailPageSelModel {

    private String title;
    private int flag;

    public DetailPageSelModel(String title, int flag) {
        this.title = title;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public int getFlag() {
        return flag;
    }
}
