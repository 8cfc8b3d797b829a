/*
 * A stored push notification, built by code field by field through its setters. The list screen
 * reads only the title, the message and notification_timestamp. id and timestamp have setters but
 * no getters here, so outside this class they only show up in toString.
 */
package djm.cuetrans.passanger.model;

/**
 * A stored push notification. timestamp is when the row was saved; notification_timestamp is the
 * text the message itself carried, the one the list shows.
 */
public class Notification {
    /**
     * The database row id; it is 0 until the loader sets it.
     */
    private int id;
    private String title;
    private String message;
    /**
     * The time the row was saved, which is different from the time the message itself carried.
     */
    private String timestamp;
    private String notification_timestamp;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNotification_timestamp() {
        return notification_timestamp;
    }

    public void setNotification_timestamp(String notification_timestamp) {
        this.notification_timestamp = notification_timestamp;
    }

    /**
     * Shows all five fields, including id and timestamp, which have no getters.
     */
    @Override
    public String toString() {
        return "Notification{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", notification_timestamp='" + notification_timestamp + '\'' +
                '}';
    }
}
