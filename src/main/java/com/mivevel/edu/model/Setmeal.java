/*
 * Carries one package offer as mutable fields: the type code, name, total and unit price, validity
 * text and a marker of the package already bought.
 */
package com.mivevel.edu.model;

/**
 * One phone-booth package and whether the child has bought it.
 */
public class Setmeal {
    private Integer mealType; // 套餐类型 1电话 2留言 3亲情号
    private String mealName; // 套餐名称
    /**
     * Both prices are boxed Doubles and may be null. They are set separately, so nothing here ties
     * the total to the unit price.
     */
    private Double amount; // 价格
    private Double unitPrice; // 单价
    /**
     * Validity is free text with no parsing here.
     */
    private String validTime; // 有效期
    /**
     * Zero means nothing is bought. Any other value is a package type, and it need not equal this
     * entry's mealType.
     */
    private Integer isvip; // 已购买的套餐类型，0 未购买

    public Integer getMealType() {
        return mealType;
    }

    public void setMealType(Integer mealType) {
        this.mealType = mealType;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public Integer getIsvip() {
        return isvip;
    }

    public void setIsvip(Integer isvip) {
        this.isvip = isvip;
    }
}
