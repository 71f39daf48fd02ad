package com.solvoza.assignation.sdk.bean.response;

import com.solvoza.assignation.sdk.bean.response.entity.ProductEntity;

import java.io.Serializable;
import java.util.List;

public class GetPayInfoResponse implements Serializable {

    private List<ProductEntity> products;

    public List<ProductEntity> getProducts() {
        return products;
    }

    public void setProducts(List<ProductEntity> products) {
        this.products = products;
    }
}
