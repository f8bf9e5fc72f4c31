/*
 * Holds registration input, an email, captcha, password, school id and nickname, for Gson to
 * serialize, with school_id as the only snake_case key. It can be passed between components either
 * as a Parcel or through Java serialization. It can be built empty and filled through setters, or
 * filled in one step by the five-argument constructor. The Parcel format writes schoolId as an int
 * between the password and nickname strings, and the reading constructor follows that order.
 */
package io.yoyo.community.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterParam implements Parcelable, Serializable {

    private String email;
    private String captcha;
    private String password;
    @SerializedName("school_id")
    private int schoolId;
    private String nickname;

    /**
     * Leaves every field null and schoolId 0 until the setters are called.
     */
    public RegisterParam() {
    }

    /**
     * Matches writeToParcel's order exactly: email, captcha, password, schoolId, nickname.
     */
    protected RegisterParam(Parcel in) {
        email = in.readString();
        captcha = in.readString();
        password = in.readString();
        schoolId = in.readInt();
        nickname = in.readString();
    }

    /**
     * Must stay public static final and named CREATOR for Android to rebuild instances.
     */
    public static final Creator<RegisterParam> CREATOR = new Creator<RegisterParam>() {
        @Override
        public RegisterParam createFromParcel(Parcel in) {
            return new RegisterParam(in);
        }

        @Override
        public RegisterParam[] newArray(int size) {
            return new RegisterParam[size];
        }
    };

    /**
     * Here password comes before schoolId, unlike BindEmailParam's constructor, where the ints
     * come before the password.
     */
    public RegisterParam(String email, String captcha, String password, int schoolId, String nickname) {
        this.email = email;
        this.captcha = captcha;
        this.password = password;
        this.schoolId = schoolId;
        this.nickname = nickname;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public String toString() {
        return "RegisterParam{" +
                "email='" + email + '\'' +
                ", captcha='" + captcha + '\'' +
                ", password='" + password + '\'' +
                ", schoolId=" + schoolId +
                ", nickname='" + nickname + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must also be made in the Parcel constructor.
        dest.writeString(email);
        dest.writeString(captcha);
        dest.writeString(password);
        dest.writeInt(schoolId);
        dest.writeString(nickname);
    }
}
