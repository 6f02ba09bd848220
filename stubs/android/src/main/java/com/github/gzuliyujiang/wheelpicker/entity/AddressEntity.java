// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): a named place with a code (base of province / city / county).
package com.github.gzuliyujiang.wheelpicker.entity;

public class AddressEntity {
    private String code = "";
    private String name = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
