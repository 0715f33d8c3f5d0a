/*
 * Holds one binding record: a nested BindingInfoEntity with account, bank and name strings, plus
 * int user and type values, a long binding_date and an int user_ext_id, all behind plain accessors
 * with no checks.
 */
package newmodel;

public class ZhiFuBaoListMode {

    /**
     * Null until setBinding_info runs, so callers must check it before calling getBank, getName or
     * getAccount on it.
     */
    private BindingInfoEntity binding_info;
    private int user_id;
    private int type;
    private long binding_date;
    private int user_ext_id;

    public void setBinding_info(BindingInfoEntity binding_info) {
        this.binding_info = binding_info;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBinding_date(long binding_date) {
        this.binding_date = binding_date;
    }

    public void setUser_ext_id(int user_ext_id) {
        this.user_ext_id = user_ext_id;
    }

    public BindingInfoEntity getBinding_info() {
        return binding_info;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getType() {
        return type;
    }

    public long getBinding_date() {
        return binding_date;
    }

    public int getUser_ext_id() {
        return user_ext_id;
    }

    /**
     * Static nested, so it holds no reference to an outer ZhiFuBaoListMode and can be built and
     * filled independently.
     */
    public static class BindingInfoEntity {

        private String account;
        private String bank;
        private String name;

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }
    }
}
