/*
 * Holds one report detail: a text body, an integer id and a list of ImageListEntity items, each of
 * which wraps a single item_url string.
 */
package model;

import java.util.List;

import welderia.LMMode;

public class ReportDetails_List_Mode extends LMMode{

    private String content_text;
    /**
     * info_id is an int, so it is 0 until set.
     */
    private int info_id;
    private List<ImageListEntity> imageList;

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }

    public void setInfo_id(int info_id) {
        this.info_id = info_id;
    }

    public void setImageList(List<ImageListEntity> imageList) {
        this.imageList = imageList;
    }

    public String getContent_text() {
        return content_text;
    }

    public int getInfo_id() {
        return info_id;
    }

    public List<ImageListEntity> getImageList() {
        return imageList;
    }

    /**
     * This is a static nested class, so it can be created without an enclosing
     * ReportDetails_List_Mode instance.
     */
    public static class ImageListEntity {

        private String item_url;

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public String getItem_url() {
            return item_url;
        }
    }
}
