/*
 * Holds one search term; Gson fills termName from the JSON key "term", and toString returns the
 * term alone, or null if unset.
 */
package newmodel;

import com.google.gson.annotations.SerializedName;

public class AutoSearchModel {

    @SerializedName("term")
    private String termName;

    public AutoSearchModel(String name){
        this.termName = name;
    }
    public String getName() {
        return termName;
    }

    public void setName(String name) {
        this.termName = name;
    }

    @Override
    public String toString() {
        return termName;
    }
}
