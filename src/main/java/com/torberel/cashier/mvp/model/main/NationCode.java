package com.torberel.cashier.mvp.model.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Phone country codes offered by the code picker, and the default one. Codes have no "+".
 */
public class NationCode {

    /**
     * list : [{"code":"86","name":"中国大陆"}]
     * default : 86
     */
    private List<ListBean> list;
    /**
     * "default" is a Java keyword, so the field is named defaultX and this annotation maps it to
     * the JSON key "default".
     */
    @SerializedName("default")
    private String defaultX;

    public List<ListBean> getList() {
        return list;
    }

    public String getDefaultX() {
        return defaultX;
    }

    public static class ListBean {

        /**
         * code : 86
         * name : 中国大陆
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
