package model;

import welderia.LMMode;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 淘宝搜索历史记录, kept with afinal FinalDb: the text searched.
 */
@Table(name = "goodssearch")
public class GoodsSearch_mode extends LMMode {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
