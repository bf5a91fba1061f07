/*
 * Account record that crosses process boundaries as a Parcelable and compares by value over all
 * seven fields. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, with the ints split around the three strings. Adding or moving a field therefore means
 * changing both methods. state and type hold codes from YLAccountState and YLAccountType, and
 * nothing here checks their ranges.
 */
package com.lanvilio.sdk.base.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class YLAccount implements Parcelable {
    /**
     * 账号ID，唯一标识。SIP账号：0;PSTN账号：1
     */
    public int accountId;
    /**
     * 帐号注册状态 @{@link YLAccountState}
     */
    public int state;
    /**
     * 注册名（不包含域名）
     */
    public String registerName;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 显示名称
     */
    public String displayName;
    /**
     * 账号类型 @{@link YLAccountType}
     */
    public int type;

    /**
     * 注册失败原因
     */
    public int failReason;

    /**
     * Every field keeps its default: ints are 0 and strings are null, so accountId starts at 0 and
     * type starts at TYPE_SIP.
     */
    public YLAccount() {

    }

    public YLAccount(int accountId, int state, String registerName, String userName, String displayName, int type, int failReason) {
        this.accountId = accountId;
        this.state = state;
        this.registerName = registerName;
        this.userName = userName;
        this.displayName = displayName;
        this.type = type;
        this.failReason = failReason;
    }

    /**
     * Strings may come back null, because Parcel carries a null string through writeString and
     * readString.
     */
    protected YLAccount(Parcel in) {
        accountId = in.readInt();
        state = in.readInt();
        registerName = in.readString();
        userName = in.readString();
        displayName = in.readString();
        type = in.readInt();
        failReason = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accountId);
        dest.writeInt(state);
        dest.writeString(registerName);
        dest.writeString(userName);
        dest.writeString(displayName);
        dest.writeInt(type);
        dest.writeInt(failReason);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android uses this to rebuild accounts and account arrays from a parcel; newArray returns
     * slots that are all null.
     */
    public static final Creator<YLAccount> CREATOR = new Creator<YLAccount>() {
        @Override
        public YLAccount createFromParcel(Parcel in) {
            return new YLAccount(in);
        }

        @Override
        public YLAccount[] newArray(int size) {
            return new YLAccount[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass never equals a YLAccount even when
        // the fields match.
        if (o == null || getClass() != o.getClass()) return false;
        YLAccount that = (YLAccount) o;
        return accountId == that.accountId &&
                state == that.state &&
                type == that.type &&
                failReason == that.failReason &&
                Objects.equals(registerName, that.registerName) &&
                Objects.equals(userName, that.userName) &&
                Objects.equals(displayName, that.displayName);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, keeping equal accounts in the same
        // bucket.
        return Objects.hash(accountId, state, registerName, userName, displayName, type, failReason);
    }

    @Override
    public String toString() {
        return "YLAccount{" +
                "accountId='" + accountId + '\'' +
                ", state=" + state +
                ", registerName='" + registerName + '\'' +
                ", userName='" + userName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", type=" + type +
                ", failReason=" + failReason +
                '}';
    }
}
