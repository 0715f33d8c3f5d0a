/*
 * Models a user account that carries profile, login, baby and points data as strings, plus an int
 * id and two boolean flags. The afinal @Table annotation names "user" as the SQLite table for this
 * class, and under Gson the phone number comes from the JSON key mobile_phone. Every accessor
 * stores or returns its field directly with no validation, so unset strings read as null, the
 * flags as false and id as 0.
 */
package model;

import com.google.gson.annotations.SerializedName;

import welderia.LMMode;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "user")
public class PastUser extends LMMode {


    /**
     * Set to null explicitly, which is also Java's default for a String field.
     */
    private String user_id = null;//用户id
    private String user_name;//用户名
    private String user_photo;//用户头像
    private String times;

    private String birthday;
    private String code;
    private String sex;
    private String real_name;//真实姓名
    /**
     * birthday and birth_day are separate fields, so setting one leaves the other untouched and a
     * caller must read the one its data filled.
     */
    private String birth_day;
    private String token;
    private String encrypt;
    private String password;//登录密码
    private String nickname;//昵称
    private String user_desc;//用户简介
    private String baby_name;
    private String baby_sex;
    /**
     * The points balance is a string, so adding or comparing amounts means parsing it first.
     */
    private String app_money;//用户拥有的积分

    private String baby_birthday;

    /**
     * Under Gson this field is matched to the JSON key mobile_phone rather than its own name,
     * while its getter and setter keep the user_phone name.
     */
    @SerializedName("mobile_phone")
    private String user_phone;

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    /**
     * Starts false. The field and its getter share the name isTPUser, which Java allows because
     * fields and methods live in separate namespaces.
     */
    private boolean isTPUser;

    public boolean isTPUser() {
        return isTPUser;
    }

    public void setTPUser(boolean TPUser) {
        isTPUser = TPUser;
    }

    /**
     * Primitive int id that stays 0 until set.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private boolean isok=false;

    /**
     * isok() and isIsok() return the same value. isIsok() delegates to isok(), which gives the
     * isok flag a bean-style getter that pairs with setIsok.
     */
    public boolean isok() {
        return isok;
    }

    public boolean isIsok() {
        return isok();
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public void setApp_money(String app_money) {
        this.app_money = app_money;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    public void setBaby_sex(String baby_sex) {
        this.baby_sex = baby_sex;
    }

    public void setBaby_birthday(String baby_birthday) {
        this.baby_birthday = baby_birthday;
    }

    public String getApp_money() {
        return app_money;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public String getTimes() {
        return times;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCode() {
        return code;
    }

    public String getSex() {
        return sex;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getBirth_day() {
        return birth_day;
    }

    public String getToken() {
        return token;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUser_desc() {
        return user_desc;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public String getBaby_sex() {
        return baby_sex;
    }

    public String getBaby_birthday() {
        return baby_birthday;
    }
}
