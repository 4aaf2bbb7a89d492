/*
 * Pairs an Integer upload result with a face photo URL; both start null and their setters store
 * values unchanged.
 */
package com.mivevel.edu.model;

public class FaceUpdateResult {
    private Integer updateResults; // 上传结果
    private String facePicUrl;  //人脸照片URL

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public Integer getUpdateResults() {
        return updateResults;
    }

    public void setUpdateResults(Integer updateResults) {
        this.updateResults = updateResults;
    }
}
