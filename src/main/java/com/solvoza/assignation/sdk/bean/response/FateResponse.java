package com.solvoza.assignation.sdk.bean.response;

import com.solvoza.assignation.sdk.bean.response.entity.FateEntity;
import com.solvoza.assignation.sdk.bean.response.entity.FateHeaderBannerEntity;

import java.util.List;

public class FateResponse {

    private List<FateHeaderBannerEntity> banner;
    private List<FateEntity> dataSource;

    public List<FateHeaderBannerEntity> getBanner() {
        return banner;
    }

    public List<FateEntity> getDataSource() {
        return dataSource;
    }

    public void setBanner(List<FateHeaderBannerEntity> banner) {
        this.banner = banner;
    }

    public void setDataSource(List<FateEntity> dataSource) {
        this.dataSource = dataSource;
    }
}
