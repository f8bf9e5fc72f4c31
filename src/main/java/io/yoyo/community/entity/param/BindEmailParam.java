/*
 * Bundles an email, a captcha, a school id, a user id and a password that are sent together in one
 * request. Gson serializes the object with school_id and user_id as the snake_case keys. All five
 * values come in through the single constructor, and setters can change them afterwards. It
 * implements only Serializable, so it travels in a Bundle through Java serialization rather than
 * as a Parcel.
 */
package io.yoyo.community.entity.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindEmailParam implements Serializable {

    private String email;
    private String captcha;
    @SerializedName("school_id")
    private int schoolId;
    @SerializedName("user_id")
    private int userId;
    private String password;

    /**
     * Takes the arguments in the order email, captcha, schoolId, userId, password. Swapping the
     * two ints still compiles and sends each value under the other's key.
     */
    public BindEmailParam(String email, String captcha, int schoolId, int userId, String password) {
        this.email = email;
        this.captcha = captcha;
        this.schoolId = schoolId;
        this.userId = userId;
        this.password = password;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getUserId() {
        return userId;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "BindEmailParam{" +
                "email='" + email + '\'' +
                ", captcha='" + captcha + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", userId='" + userId + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
