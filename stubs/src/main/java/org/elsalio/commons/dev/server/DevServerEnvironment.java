/*
 * Stand-in for the dev-server commons library's DevServerEnvironment, which is not served here.
 * It keeps only what the S-RAMP dev server's start needs: the options given on its command line.
 */
package org.elsalio.commons.dev.server;

import java.util.HashMap;
import java.util.Map;

/**
 * The environment of a dev server, read from the program's arguments, given as
 * <code>-name value</code> pairs.
 */
public class DevServerEnvironment {

    private final Map<String, String> options = new HashMap<String, String>();

    /**
     * Constructor.
     * @param args the program's arguments
     */
    public DevServerEnvironment(String[] args) {
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].startsWith("-")) {
                options.put(args[i].substring(1), args[i + 1]);
            }
        }
    }

    /**
     * @param name an option's name, without its leading dash
     * @return the option's value, or null when it was not given
     */
    public String getOption(String name) {
        return options.get(name);
    }

    /**
     * @return the port to serve on: the <code>-port</code> option, or 8080
     */
    public int getPort() {
        String port = getOption("port");
        return port == null ? 8080 : Integer.parseInt(port);
    }

}
