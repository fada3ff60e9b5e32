/*
 * Models an update-check result: the current version string, whether an update is needed, and
 * details of the newest release. Gson reads this class, as its SerializedName import shows, so
 * field names must match the JSON keys except where that annotation maps them.
 */
package com.torberel.cashier.mvp.model.main;

import com.google.gson.annotations.SerializedName;

public class UpdateBean {
    private String now;
    private NewestBean newest;
    /**
     * This is a primitive boolean, so when the key is missing Gson leaves it false and no update
     * is reported.
     */
    private boolean need_update;

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public NewestBean getNewest() {
        return newest;
    }

    public void setNewest(NewestBean newest) {
        this.newest = newest;
    }

    public boolean isNeed_update() {
        return need_update;
    }

    public void setNeed_update(boolean need_update) {
        this.need_update = need_update;
    }

    public static class NewestBean {

        private String version;
        private int create_at;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps the
         * JSON key package onto it. Changing the annotation value would leave the field null after
         * parsing.
         */
        @SerializedName("package")
        private String packageX;
        private String remark;
        private String create_at_date;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getCreate_at() {
            return create_at;
        }

        public void setCreate_at(int create_at) {
            this.create_at = create_at;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreate_at_date() {
            return create_at_date;
        }

        public void setCreate_at_date(String create_at_date) {
            this.create_at_date = create_at_date;
        }
    }
}
