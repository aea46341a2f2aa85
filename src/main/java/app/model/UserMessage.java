/*
 * Message bean with four strings and only a four-argument constructor. submitDataToMap turns it
 * into a map with String keys for writing.
 */
package app.model;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class UserMessage {

    /**
     * The initializers only apply if a constructor leaves a field unset, and the one constructor
     * sets all four.
     */
    String userMessage="";
    String userId="";
    String userDetail = "";
    String appDeviceDetail = "";

    public UserMessage(String userMessage, String userId, String userDetail, String appDeviceDetail) {
        this.userMessage = userMessage;
        this.userId = userId;
        this.userDetail = userDetail;
        this.appDeviceDetail = appDeviceDetail;
    }

    public String getAppDeviceDetail() {
        return appDeviceDetail;
    }

    public String getUserDetail() {
        return userDetail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setAppDeviceDetail(String appDeviceDetail) {
        this.appDeviceDetail = appDeviceDetail;
    }

    public void setUserDetail(String userDetail) {
        this.userDetail = userDetail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    @Exclude
    public Map<String, Object> submitDataToMap() {

        HashMap<String, Object> message_data = new HashMap<>();
        message_data.put("userMessage", userMessage);
        message_data.put("userId", userId);
        // These two keys end in "s", unlike the field names, and so match the keys SupportMessage
        // writes.
        message_data.put("userDetails", userDetail);
        message_data.put("appDeviceDetails", appDeviceDetail);
        return message_data;
    }

}
