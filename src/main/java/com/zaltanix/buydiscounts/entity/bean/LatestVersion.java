/*
 * Holds an app version response: an integer code, an Object message and one DataBean with the
 * publish time, release notes, file URL, version number and version name. All of it is set and
 * read through plain accessors with no checks.
 */
package com.zaltanix.buydiscounts.entity.bean;

public class LatestVersion {

    private int code;
    /**
     * A single object, not a list; it stays null until setData is called, so callers must check it
     * before reading version fields.
     */
    private DataBean data;
    private Object msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public Object getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String publish_time;
        private String release_notes;
        private String source_file_url;
        /**
         * The only numeric version field, so it can be compared as an int; version_name and
         * publish_time are strings that would need parsing before they could be ordered.
         */
        private int version_code;
        private String version_name;

        public String getPublish_time() {
            return publish_time;
        }

        public String getRelease_notes() {
            return release_notes;
        }

        public String getSource_file_url() {
            return source_file_url;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public void setRelease_notes(String release_notes) {
            this.release_notes = release_notes;
        }

        public void setSource_file_url(String source_file_url) {
            this.source_file_url = source_file_url;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }
    }
}
