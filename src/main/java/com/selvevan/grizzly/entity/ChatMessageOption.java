package com.selvevan.grizzly.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the chat message options dialog: the label shown and the action it stands for.
 * Parcelable because the dialog keeps its rows across recreation.
 */
public class ChatMessageOption implements Parcelable {

    private final String mDescription;
    private final MessageOption mMessageOption;

    public ChatMessageOption(String description, MessageOption messageOption) {
        mDescription = description;
        mMessageOption = messageOption;
    }

    protected ChatMessageOption(Parcel in) {
        mDescription = in.readString();
        mMessageOption = MessageOption.valueOf(in.readString());
    }

    public String getDescription() {
        return mDescription;
    }

    public MessageOption getMessageOption() {
        return mMessageOption;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDescription);
        dest.writeString(mMessageOption.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatMessageOption> CREATOR = new Creator<ChatMessageOption>() {
        @Override
        public ChatMessageOption createFromParcel(Parcel in) {
            return new ChatMessageOption(in);
        }

        @Override
        public ChatMessageOption[] newArray(int size) {
            return new ChatMessageOption[size];
        }
    };
}
