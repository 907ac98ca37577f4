/*
 * Three constants a NotificationBean holds as its type; the test round-trips ERROR.
 */
package org.elsalio.sramp.ui.client.shared.beans;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * The kinds of notification shown to the user.
 */
@Portable
public enum NotificationType {

    NOTIFICATION, PROGRESS, ERROR

}
