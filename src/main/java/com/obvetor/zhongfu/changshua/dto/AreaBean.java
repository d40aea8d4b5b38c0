/*
 * Gson model of the area tree. The answer wraps a DataDTO whose area list holds provinces
 * (AreaDTO), and each province holds a list of cities (ChildrenDTO). AreaDTO implements the
 * pickerview library's IPickerViewData, so a province list can be handed straight to a picker,
 * which takes each row's label from getPickerViewText. Lists whose key is absent from the JSON
 * stay null.
 */
package com.obvetor.zhongfu.changshua.dto;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Province and city tree for the area picker.
 */
public class AreaBean {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Null when the JSON has no area key, so callers check it before they iterate.
         */
        @SerializedName("area")
        private List<AreaDTO> area;

        public List<AreaDTO> getArea() {
            return area;
        }

        public void setArea(List<AreaDTO> area) {
            this.area = area;
        }

        /**
         * A province with its cities; the picker shows its name.
         */
        public static class AreaDTO implements IPickerViewData {

            @SerializedName("name")
            private String name;
            @SerializedName("children")
            private List<ChildrenDTO> children;

            /**
             * Returns the province name as parsed. AreaDTO has no separate getName, so this method
             * is the only way to read the name, and it returns null if the key was missing.
             */
            public String getPickerViewText() {
                return name;
            }

            /**
             * Returns the list Gson built, which is null when the province has no children key.
             */
            public List<ChildrenDTO> getChildren() {
                return children;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setChildren(List<ChildrenDTO> children) {
                this.children = children;
            }

            /**
             * A city; oid is the area code sent back to the server.
             */
            public static class ChildrenDTO {

                @SerializedName("name")
                private String name;
                /**
                 * Kept as a String, so leading zeros in the code survive parsing.
                 */
                @SerializedName("oid")
                private String oid;

                public String getName() {
                    return name;
                }

                public String getOid() {
                    return oid;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOid(String oid) {
                    this.oid = oid;
                }
            }
        }
    }
}
