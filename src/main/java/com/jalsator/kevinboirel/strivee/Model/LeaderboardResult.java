package com.jalsator.kevinboirel.strivee.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * LeaderboardResult model class, contains the {@link User} and his {@link WodResult}
 */
public class LeaderboardResult implements Parcelable {

    /**
     * The user, then the result, are written to a parcel; keep this in step with the Parcel
     * constructor if fields change.
     */
    User user;
    WodResult result;

    public LeaderboardResult(User user, WodResult result) {
        this.user = user;
        this.result = result;
    }

    protected LeaderboardResult(Parcel in) {
        // Reads must mirror writeToParcel.
        user = in.readParcelable(User.class.getClassLoader());
        result = in.readParcelable(WodResult.class.getClassLoader());
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public WodResult getResult() {
        return result;
    }

    public void setResult(WodResult result) {
        this.result = result;
    }

    public static final Creator<LeaderboardResult> CREATOR = new Creator<LeaderboardResult>() {
        @Override
        public LeaderboardResult createFromParcel(Parcel in) {
            return new LeaderboardResult(in);
        }

        @Override
        public LeaderboardResult[] newArray(int size) {
            return new LeaderboardResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeParcelable(result, flags);
    }
}
