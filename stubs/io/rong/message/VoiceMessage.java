// Stand-in for the unavailable RongCloud IM SDK 2.x: a voice message.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

/**
 * Keeps only a Uri, where the SDK's voice message also carries a duration.
 */
public class VoiceMessage extends MessageContent {

    private final Uri uri;

    public VoiceMessage(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("uri", uri == null ? null : String.valueOf(uri)).toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri == null ? null : String.valueOf(uri));
    }
}
