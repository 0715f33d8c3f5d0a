/*
 * Describes one condition group on top of LMMode: a name, a parameter string and a list of
 * CondListEntity objects, each of which holds two String fields, k and v, with plain accessors.
 */
package model;

import java.util.List;

import welderia.LMMode;

public class Commodity_head_mode extends LMMode {
    private String cond_name;
    private String cond_para;
    private List<CondListEntity> cond_list;

    public void setCond_name(String cond_name) {
        this.cond_name = cond_name;
    }

    public void setCond_para(String cond_para) {
        this.cond_para = cond_para;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getCond_list; the field stays null until this is called.
     */
    public void setCond_list(List<CondListEntity> cond_list) {
        this.cond_list = cond_list;
    }

    public String getCond_name() {
        return cond_name;
    }

    public String getCond_para() {
        return cond_para;
    }

    public List<CondListEntity> getCond_list() {
        return cond_list;
    }

    public static class CondListEntity {
        private String k;
        private String v;

        public void setK(String k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }
    }
}
