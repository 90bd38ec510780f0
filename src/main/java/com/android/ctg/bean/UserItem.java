/*
 * Plain getter-and-setter holder that JsonUtils.parseContacts returns. ContactsAct shows linkman,
 * linkPhone, address, qq, weibo and weixin from it; company and introduce are not read there.
 */
package com.android.ctg.bean;

/**
 * The company's contact details and introduction, as the "info" request gives them.
 */
public class UserItem {

    /**
     * Every field is a String that stays null unless set. ContactsAct passes them straight to
     * setText, which shows null as empty text.
     */
    String company;
    String linkman;
    String linkPhone;
    String address;
    String qq;
    String weibo;
    String weixin;
    String introduce;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

}
