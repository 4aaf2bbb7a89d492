/*
 * Wraps a payment reply: a status, a message and a nested DataBean holding the fields of a WeChat
 * pay request. Unlike the other replies, the status is a String and is named status/message rather
 * than code/msg.
 */
package com.mivevel.edu.model;

/**
 * Reply of payment/getDetailsOfOrder: the WeChat pay request of a new order.
 */
public class PayBean {
    /**
     * Success is the String "200", so the check is a string comparison; comparing with the number
     * 200 would not match.
     */
    private String status; // "200" 成功
    private String message; // 提示信息
    /**
     * Null when the reply has no pay request; the nested object is stored and returned by
     * reference.
     */
    private DataBean data; // 微信支付参数

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The parameters of a WeChat pay request.
     */
    public static class DataBean {
        /**
         * All six pay fields are Strings and pass through exactly as received, with no conversion
         * in either direction.
         */
        private String appid;
        private String partnerid; // 商户号
        private String prepayid; // 预支付交易会话ID
        private String noncestr; // 随机字符串
        /**
         * Held as text rather than a number, so no parsing or overflow handling happens here.
         */
        private String timestamp; // 时间戳
        /**
         * Copied through unchanged; this class neither computes nor checks the signature.
         */
        private String sign; // 签名

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
