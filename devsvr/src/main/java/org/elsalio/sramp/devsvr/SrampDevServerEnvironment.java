/*
 * Passes the command-line arguments unchanged to DevServerEnvironment and adds no behaviour of its
 * own.
 */
package org.elsalio.sramp.devsvr;

import org.elsalio.commons.dev.server.DevServerEnvironment;

/**
 * Dev server environment for S-RAMP.
 */
public class SrampDevServerEnvironment extends DevServerEnvironment {

    /**
     * Constructor.
     */
    public SrampDevServerEnvironment(String[] args) {
        super(args);
    }
}
