/*
 * Category entry with a name plus an optional position or image; constructors pick which extra to
 * set, and fields are package-private, so same-package code may bypass the setters.
 */
package newmodel;

public class CategoryMode {
    String cate_name;
    int position;
    String categoryImg;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getCategoryImg() {
        return categoryImg;
    }

    public void setCategoryImg(String categoryImg) {
        this.categoryImg = categoryImg;
    }

    /**
     * position stays 0 here.
     */
    public CategoryMode(String cate_name, String categoryImg){
        this.cate_name = cate_name;
        this.categoryImg = categoryImg;
    }

    /**
     * Leaves categoryImg null.
     */
    public CategoryMode(String cate_name, int position){
        this.cate_name = cate_name;
        this.position = position;
    }

    /**
     * Leaves categoryImg null and position 0, the same as an explicit 0.
     */
    public CategoryMode(String cate_name){
        this.cate_name = cate_name;
    }
}
