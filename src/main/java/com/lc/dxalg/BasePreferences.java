/*
 * Typed accessors over an AppPreferences store named "NorthApp". Each save method writes one key,
 * and its matching read method returns that key or a fixed default when it is absent. Strings
 * default to "", except pay_pass, which defaults to "0". Sound and vibrate default to true and the
 * other flags to false. Coordinates are kept as strings, written by the location callback in
 * BaseApplication.
 */
package com.lc.dxalg;

import com.zcx.helper.app.AppApplication;
import com.zcx.helper.app.AppPreferences;

public class BasePreferences extends AppPreferences {

    public BasePreferences(AppApplication application) {
        // The store name is fixed, so every instance is opened under the same name.
        super("NorthApp");
    }

    public void saveIsGuide(boolean isGuide) {
        putBoolean("isGuide", isGuide);
    }

    public boolean readIsGuide() {
        return getBoolean("isGuide", false);
    }

    /**
     * Key spelling varies between entries (IsAgreement, Sound, TOKEN, messagewarn). A read must
     * use exactly the key its save wrote, so renaming only one side loses the stored value.
     */
    public boolean readIsAgreement() {
        return getBoolean("IsAgreement", false);
    }

    public void saveIsAgreement(boolean isAgreement) {
        putBoolean("IsAgreement", isAgreement);
    }

    public void saveAvatar(String avatar) {
        putString("avatar", avatar);
    }

    public String readAvatar() {
        return getString("avatar", "");
    }

    public void saveUsername(String username) {
        putString("username", username);
    }

    public String readUsername() {
        return getString("username", "");
    }

    public void savename(String name) {
        putString("name", name);
    }

    public String readname() {
        return getString("name", "");
    }

    public void saveUid(String uid) {
        putString("uid", uid);
    }

    public String readUid() {
        return getString("uid", "");
    }

    public void saveMessageWarn(boolean messageWarn) {
        putBoolean("messagewarn", messageWarn);
    }

    public boolean readMessageWarn() {
        return getBoolean("messagewarn", false);
    }

    public void saveSound(boolean sound) {
        putBoolean("Sound", sound);
    }

    /**
     * Defaults to true, so sound stays on until false has been saved.
     */
    public boolean readSound() {
        return getBoolean("Sound", true);
    }

    public void saveVibrate(boolean vibrate) {
        putBoolean("vibrate", vibrate);
    }

    public boolean readVibrate() {
        return getBoolean("vibrate", true);
    }

    public void saveLat(String lat) {
        putString("lat", lat);
    }

    public String readLat() {
        return getString("lat", "");
    }

    public void saveLng(String lng) {
        putString("lng", lng);
    }

    public String readLng() {
        return getString("lng", "");
    }

    public void saveCity(String city) {
        putString("city", city);
    }

    public String readCity() {
        return getString("city", "");
    }

    public void saveAddress(String address) {
        putString("address", address);
    }

    public String readAddress() {
        return getString("address", "");
    }

    public void saveToken(String token) {
        putString("TOKEN", token);
    }

    /**
     * Uses a get prefix instead of read but follows the same pattern; an empty string means no
     * token has been saved.
     */
    public String getToken() {
        return getString("TOKEN", "");
    }

    public void savePayPass(String payPass) {
        putString("pay_pass", payPass);
    }

    /**
     * Returns "0" rather than "" when nothing is stored, so an unset value reads as "0".
     */
    public String getPayPass() {
        return getString("pay_pass", "0");
    }
}
