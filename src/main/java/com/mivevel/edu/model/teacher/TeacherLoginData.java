package com.mivevel.edu.model.teacher;

import java.util.List;

/**
 * Token and identities of a signed-in staff member.
 */
public class TeacherLoginData {
    private String token; // 令牌
    private List<TeacherLoginEntity> list; // 教工身份列表

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<TeacherLoginEntity> getList() {
        return list;
    }

    public void setList(List<TeacherLoginEntity> list) {
        this.list = list;
    }
}
