// Stand-in for the unavailable RongCloud IM SDK 2.x: an image message.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

/**
 * Lacks the SDK's Parcelable CREATOR, so instances can't be read back from a Parcel.
 */
public class ImageMessage extends MessageContent {

    private final Uri remoteUri;

    public ImageMessage(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("remoteUri", remoteUri == null ? null : String.valueOf(remoteUri)).toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(remoteUri == null ? null : String.valueOf(remoteUri));
    }
}
