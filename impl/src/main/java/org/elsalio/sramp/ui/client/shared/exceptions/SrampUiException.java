/*
 * A checked exception built only from a message. The test shows its message and stack trace come
 * through marshalling.
 */
package org.elsalio.sramp.ui.client.shared.exceptions;

import org.jboss.errai.common.client.api.annotations.Portable;

/**
 * An error reported by the S-RAMP UI's services.
 */
@Portable
public class SrampUiException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * @param message
     */
    public SrampUiException(String message) {
        super(message);
    }

}
