/*
 * Custom RongIM message content for a product, holding title, pic, id and money strings. For
 * transport, encode writes the four fields as a UTF-8 JSON object and the byte[] constructor reads
 * them back. For in-process passing, writeToParcel and the Parcel constructor copy the fields in a
 * fixed order, and CREATOR builds instances from a Parcel. GoodItemProvider renders this type.
 */
package com.lc.dxalg.RongYunView;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：自定义消息体，作为自定义消息的消息类型供开发者调用
 */

@MessageTag(value = "app:GoodMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GoodViewMessage extends MessageContent {

    private String title;
    private String pic;
    private String id;
    private String money;


    /**
     * Each key is applied only if present, so a payload like {"title":"Tea","money":"¥12"} leaves
     * pic and id null. Malformed JSON is logged and leaves every field null instead of throwing.
     */
    public GoodViewMessage(byte[] data) {
        String jsonStr = null;


        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("title"))
                setTitle(jsonObj.optString("title"));
            if (jsonObj.has("pic"))
                setPic(jsonObj.optString("pic"));
            if (jsonObj.has("id"))
                setId(jsonObj.optString("id"));
            if (jsonObj.has("money"))
                setMoney(jsonObj.optString("money"));
        } catch (JSONException e) {
            Log.d("JSONException", e.getMessage());
        }

    }

    /**
     * Reads title, pic, id, money in exactly the order writeToParcel writes them; changing either
     * order would swap field values.
     */
    public GoodViewMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setPic(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
        setMoney(ParcelUtils.readFromParcel(in));
    }

    /**
     * JSONObject.put with a null value drops the key, so unset fields are left out and decode back
     * to null. Returns null only if UTF-8 encoding fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("title", getTitle());
            jsonObj.put("pic", getPic());
            jsonObj.put("id", getId());
            jsonObj.put("money", getMoney());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getPic());
        ParcelUtils.writeToParcel(dest, getId());
        ParcelUtils.writeToParcel(dest, getMoney());
    }

    /**
     * Parcelable factory; createFromParcel delegates to the Parcel constructor and newArray
     * allocates an empty array of the given size.
     */
    public static final Creator<GoodViewMessage> CREATOR = new Creator<GoodViewMessage>() {

        @Override
        public GoodViewMessage createFromParcel(Parcel source) {
            return new GoodViewMessage(source);
        }

        @Override
        public GoodViewMessage[] newArray(int size) {
            return new GoodViewMessage[size];
        }
    };

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
