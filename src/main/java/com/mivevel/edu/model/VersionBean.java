package com.mivevel.edu.model;

/**
 * Reply of getAppVersion: the newest app version on the server.
 */
public class VersionBean {
    private Integer code; // 状态码，500 为登录失效
    private String msg; // 提示信息
    private DataBean data; // 版本信息

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Version number and package size of the newest app.
     */
    public static class DataBean {
        private int number; // 版本号
        private int filelength; // 安装包大小(字节)

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getFilelength() {
            return filelength;
        }

        public void setFilelength(int filelength) {
            this.filelength = filelength;
        }
    }
}
