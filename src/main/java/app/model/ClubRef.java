/*
 * Bean with a club name that starts empty, not null.
 */
package app.model;

public class ClubRef {
    String club_name="";

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }
}
