/*
 * Models one event as a three-level tree of LMMode subclasses. The event has time and title
 * strings and a list of ItemEntity, and each item carries text, an int info_id, and separate lists
 * of video and image entries that each hold one item_url. Callers walk from event to item to media
 * list, and every list is null until its setter runs, so each level needs a null check before
 * iteration.
 */
package model;

import java.util.List;

import welderia.LMMode;

public class LiveDetail_mode extends LMMode {
    /**
     * event_time is a String, so ordering or comparing events by time needs parsing by the caller.
     */
    private String event_time;
    private String event_title;
    private List<ItemEntity> item;

    public static class ItemEntity extends LMMode {
        private String content_text;
        private int info_id;
        private List<VideoListEntity> video_list;
        private List<ImageListEntity> image_list;

        public void setContent_text(String content_text) {
            this.content_text = content_text;
        }

        public void setInfo_id(int info_id) {
            this.info_id = info_id;
        }

        public void setVideo_list(List<VideoListEntity> video_list) {
            this.video_list = video_list;
        }

        public void setImage_list(List<ImageListEntity> image_list) {
            this.image_list = image_list;
        }

        public String getContent_text() {
            return content_text;
        }

        public int getInfo_id() {
            return info_id;
        }

        public List<VideoListEntity> getVideo_list() {
            return video_list;
        }

        public List<ImageListEntity> getImage_list() {
            return image_list;
        }

        /**
         * VideoListEntity and ImageListEntity have the same single field but are distinct types,
         * so a list of one cannot be passed to the other's setter.
         */
        public static class VideoListEntity extends LMMode {
            private String item_url;

            public void setItem_url(String item_url) {
                this.item_url = item_url;
            }

            public String getItem_url() {
                return item_url;
            }
        }

        public static class ImageListEntity extends LMMode {
            private String item_url;

            public void setItem_url(String item_url) {
                this.item_url = item_url;
            }

            public String getItem_url() {
                return item_url;
            }
        }
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public void setEvent_title(String event_title) {
        this.event_title = event_title;
    }

    public void setItem(List<ItemEntity> item) {
        this.item = item;
    }

    public String getEvent_time() {
        return event_time;
    }

    public String getEvent_title() {
        return event_title;
    }

    public List<ItemEntity> getItem() {
        return item;
    }
}
