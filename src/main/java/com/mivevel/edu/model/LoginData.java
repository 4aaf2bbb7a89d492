/*
 * Holds two token Strings, an int total and a list of LoginEntity items, each stored and read
 * directly.
 */
package com.mivevel.edu.model;

import java.util.List;

public class LoginData {
    private String token;
    private int total;
    private List<LoginEntity> list;
    private String hikToken;

    public void setToken(String token) {
        this.token = token;
    }
    public String getToken() {
        return token;
    }

    public String getHikToken() {
        return hikToken;
    }

    public void setHikToken(String hikToken) {
        this.hikToken = hikToken;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    /**
     * Primitive int, so it reads 0 when never set; it is not derived from the list size.
     */
    public int getTotal() {
        return total;
    }

    public void setList(List<LoginEntity> list) {
        this.list = list;
    }
    /**
     * Returns the stored list itself, so changes made through it show in this object; null if
     * never set.
     */
    public List<LoginEntity> getList() {
        return list;
    }
}
