package mine.model;

/**
 * One cell of the Me tab's entry grid: its label, its icon and the id that tells its handler in
 * MineEntrancesAdapter which screen to open.
 */
public class MineEntranceModel {
    private String name;
    private int imgRes;
    private int id;

    public MineEntranceModel(String name, int imgRes, int id) {
        this.name = name;
        this.imgRes = imgRes;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public int getId() {
        return id;
    }
}
