package cyvanex.model;

import java.io.Serializable;

/**
 * One shipping address of the user in the points mall. isDefault is "2" for the default address and
 * "1" for the others. Serializable: it travels to the edit screen in the Intent and to the order
 * screen on the EventBus.
 */
public class MallAddressModel implements Serializable {

    private long id;
    private String name;
    private String phone;
    /**
     * Province, city and area, as picked in the region popup.
     */
    private String region;
    /**
     * The street address.
     */
    private String address;
    private String isDefault;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
