/*
 * Support message bean with five strings, all empty by default. submitDataForHelpSupport copies
 * each one into a map keyed by its field name.
 */
package app.model;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class SupportMessage {
    /**
     * time is kept as a String, so any formatting is left to the caller.
     */
    String msg="", posted_by="", time="";
    String appDeviceDetails = "", userDetails = "";

    public SupportMessage(){

    }

    public String getAppDeviceDetails() {
        return appDeviceDetails;
    }

    public String getMsg() {
        return msg;
    }

    public String getPosted_by() {
        return posted_by;
    }

    public String getTime() {
        return time;
    }

    public String getUserDetails() {
        return userDetails;
    }

    public void setAppDeviceDetails(String appDeviceDetails) {
        this.appDeviceDetails = appDeviceDetails;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPosted_by(String posted_by) {
        this.posted_by = posted_by;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserDetails(String userDetails) {
        this.userDetails = userDetails;
    }

    @Exclude
    public Map<String, Object> submitDataForHelpSupport(){
        HashMap<String, Object> myMap = new HashMap<>();
        myMap.put("msg", msg);
        myMap.put("posted_by", posted_by);
        myMap.put("time", time);
        myMap.put("appDeviceDetails", appDeviceDetails);
        myMap.put("userDetails", userDetails);
        return myMap;
    }

    /**
     * The arguments follow the same order in which the map keys are put.
     */
    public SupportMessage(String msg, String posted_by, String time, String appDeviceDetails, String userDetails) {
        this.msg = msg;
        this.posted_by = posted_by;
        this.time = time;
        this.appDeviceDetails = appDeviceDetails;
        this.userDetails = userDetails;
    }
}
