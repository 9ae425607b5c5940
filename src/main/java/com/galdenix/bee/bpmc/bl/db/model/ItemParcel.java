/*
 * Carries a single title string across Android Parcel boundaries. writeToParcel writes it, and the
 * protected constructor reads it back in the same order through CREATOR.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemParcel implements Parcelable{

    private String title;

    protected ItemParcel(Parcel in) {
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds CREATOR by name to rebuild instances. newArray only allocates an empty array
     * of the requested size.
     */
    public static final Creator<ItemParcel> CREATOR = new Creator<ItemParcel>() {
        @Override
        public ItemParcel createFromParcel(Parcel in) {
            return new ItemParcel(in);
        }

        @Override
        public ItemParcel[] newArray(int size) {
            return new ItemParcel[size];
        }
    };


}
