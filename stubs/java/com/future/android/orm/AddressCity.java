// Stand-in for the outside helper library's address row bean (one city of the address database).
package com.future.android.orm;

public class AddressCity {
    private String name;
    private String code;
    private String parentCode;

    public AddressCity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
