// Stand-in for the unavailable RongCloud IM SDK 2.x: the content of a message, encoded to bytes for sending.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    public abstract byte[] encode();

    @Override
    public int describeContents() {
        return 0;
    }
}
