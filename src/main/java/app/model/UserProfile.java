/*
 * Profile bean with six strings and three map builders, each writing a different set of keys.
 * toMap writes all six keys, toMapWithoutPic leaves out both picture keys, and toMapGmail writes
 * four keys. The class has no getters, so these maps are its only output.
 */
package app.model;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class UserProfile {

    String login_via = "", user_name="", user_phone="", user_email="", user_pic="", pic_type ="";

    public UserProfile(){

    }

    @Exclude
    public Map<String, Object> toMap() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("login_via", login_via);
        result.put("user_name", user_name);
        result.put("user_phone", user_phone);
        result.put("user_email", user_email);
        result.put("user_pic", user_pic);
        result.put("pic_type", pic_type);
        return result;
    }

    @Exclude
    public Map<String, Object> toMapGmail() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("login_via", login_via);
        result.put("user_name", user_name);
        result.put("user_pic", user_phone);
        result.put("user_email", user_email);
        return result;
    }

    @Exclude
    public Map<String, Object> toMapWithoutPic() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("login_via", login_via);
        result.put("user_name", user_name);
        result.put("user_phone", user_phone);
        result.put("user_email", user_email);
        return result;
    }
    
    /**
     * Sets all six fields, so every key in toMap takes a value from the caller.
     */
    public UserProfile(String login_via, String user_name, String user_phone, String user_email, String user_pic, String pic_type) {
        this.login_via = login_via;
        this.user_name = user_name;
        this.user_phone = user_phone;
        this.user_email = user_email;
        this.user_pic = user_pic;
        this.pic_type = pic_type;
    }

    /**
     * Leaves user_pic and pic_type at their empty defaults.
     */
    public UserProfile(String login_via, String user_name, String user_phone, String user_email) {
        this.login_via = login_via;
        this.user_name = user_name;
        this.user_phone = user_phone;
        this.user_email = user_email;
    }
}
