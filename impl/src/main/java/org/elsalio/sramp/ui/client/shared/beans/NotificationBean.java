/*
 * Carries one user notification: its kind, title, message, an optional SrampUiException and the
 * time it was made. Everything but the time is set through accessors.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import java.io.Serializable;
import java.util.Date;

import org.elsalio.sramp.ui.client.shared.exceptions.SrampUiException;
import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * A notification shown to the user, stamped with the time it was made.
 */
@Portable
public class NotificationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uuid;
    private NotificationType type;
    /**
     * Set to the current time when the bean is built, and no accessor changes it afterwards. The
     * test shows that a marshalled copy keeps the original's time rather than its own construction
     * time.
     */
    private Date date = new Date();
    private String title;
    private String message;
    /**
     * Null unless set. When it is set, the test shows that its message and full stack trace
     * survive marshalling.
     */
    private SrampUiException exception;

    /**
     * Constructor.
     */
    public NotificationBean() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    /**
     * @return when the notification was made
     */
    public Date getDate() {
        return date;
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

    public SrampUiException getException() {
        return exception;
    }

    public void setException(SrampUiException exception) {
        this.exception = exception;
    }

}
