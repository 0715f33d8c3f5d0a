package model;

import welderia.LMMode;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 搜索历史记录, kept with afinal FinalDb: the text searched and the kind of search (type) that it
 * belongs to.
 */
@Table(name = "historicalrecords")
public class Historicalrecords extends LMMode {
    private int id;
    private String name;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
