// Stand-in for the outside helper library's address row bean (one province of the address database).
package com.future.android.orm;

public class AddressProvince {
    private String name;
    private String code;

    public AddressProvince() {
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
}
