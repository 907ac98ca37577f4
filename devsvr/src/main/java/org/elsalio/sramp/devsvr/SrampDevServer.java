/*
 * Runs the services in one process. start fills the repository from a seed stream, wires
 * RESTEasy's dispatcher servlet and the authentication filter into one servlet context, and binds
 * Jetty to the loopback interface on the requested port. main and the tests both go through start.
 * getServicesUrl then reads the port actually bound back from the started server, which matters
 * when port 0 lets the system choose. The repository is loaded before Jetty is started, so the
 * first request already sees the seed.
 */
package org.elsalio.sramp.devsvr;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.elsalio.sramp.repository.InMemorySrampRepository;
import org.jboss.resteasy.plugins.server.servlet.HttpServletDispatcher;

/**
 * Starts the dev server of the S-RAMP UI's REST services: the artifact repository stand-in loaded
 * from its seed, and the services under {@link #PREFIX} on Jetty, every request passing the
 * {@link BasicAuthFilter}. Arguments: <code>-port N</code> (8080 when not given; 0 for a free one)
 * and <code>-seed FILE</code> (the seed shipped with the stand-in when not given).
 */
public class SrampDevServer {

    /**
     * The path under which the services are served.
     */
    public static final String PREFIX = "/rest";

    /**
     * Starts the dev server and runs until it is stopped.
     * @param args
     * @throws Exception
     */
    public static void main(String[] args) throws Exception {
        Server server = start(new SrampDevServerEnvironment(args));
        System.out.println("S-RAMP UI services served at " + getServicesUrl(server));
        // Blocks the main thread until the server stops, so the process lives exactly as long as
        // the server.
        server.join();
    }

    /**
     * Loads the repository stand-in and starts the server on localhost.
     * @param environment
     * @return the started server
     * @throws Exception
     */
    public static Server start(SrampDevServerEnvironment environment) throws Exception {
        String seed = environment.getOption("seed");
        // A null seed option selects the classpath resource next to the repository class; anything
        // else is opened as a file path. Either stream is closed as soon as load returns.
        try (InputStream in = seed == null ? InMemorySrampRepository.class.getResourceAsStream("/sramp-seed.json")
                : new FileInputStream(seed)) {
            InMemorySrampRepository.load(in);
        }

        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        // Every path under the prefix, such as /rest/search, is routed to RESTEasy.
        ServletHolder services = context.addServlet(HttpServletDispatcher.class, PREFIX + "/*");
        services.setInitParameter("javax.ws.rs.Application", JettySRAMPApplication.class.getName());
        // RESTEasy strips this prefix before matching resource paths. Without it, "/rest/search"
        // would be matched against @Path("/search") and fail.
        services.setInitParameter("resteasy.servlet.mapping.prefix", PREFIX);
        // The filter covers every path but only REQUEST dispatches, so forwards and error
        // dispatches inside the container skip it.
        context.addFilter(BasicAuthFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));

        // Binding to "localhost" accepts only local connections.
        Server server = new Server(new InetSocketAddress("localhost", environment.getPort()));
        server.setHandler(context);
        try {
            server.start();
        } catch (Exception e) {
            // a failed start leaves Jetty's threads running, which would keep the program alive
            server.stop();
            throw e;
        }
        return server;
    }

    /**
     * @param server a started server
     * @return the URL of its services, such as http://localhost:8080/rest
     */
    public static String getServicesUrl(Server server) {
        // A Server built from an address carries one ServerConnector, so index 0 is it.
        // getLocalPort gives the port really bound: 8080 by default, or the system's pick when 0
        // was asked. The server must already be started.
        return "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + PREFIX;
    }

}
