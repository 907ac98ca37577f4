/*
 * Gives every request that passes through this filter the same fixed identity. doFilter builds a
 * SimplePrincipal from the configured Maven read-only username and adds one role built from the
 * JCR repository name. It then sends a wrapped request down the chain. The wrapper answers
 * getUserPrincipal, getRemoteUser and isUserInRole from that principal, and the filter never reads
 * any credentials from the request. Nothing is kept between requests.
 */
package org.elsalio.sramp.devsvr;

import java.io.IOException;
import java.security.Principal;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.elsalio.sramp.common.SrampConfig;

/**
 * Dev server filter that treats every request as coming from the configured
 * Maven read-only user, granted the admin role of the JCR repository.
 */
public class BasicAuthFilter implements Filter {

    /**
     * Constructor.
     */
    public BasicAuthFilter() {
    }

    /**
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    /**
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException {
        // A fresh principal is built per request, so roles added here never pile up across
        // requests.
        SimplePrincipal principal = new SimplePrincipal(SrampConfig.getMavenReadOnlyUsername());
        // The role is "admin." followed by the repository name; for example, a repository named
        // "sramp" gives the role "admin.sramp".
        principal.addRole("admin." + SrampConfig.getJCRRepositoryName());
        
        // Later filters and the servlet see only the wrapped request; the response passes through
        // unchanged.
        chain.doFilter(wrapRequest(request, principal), response);
    }

    /**
     * Wraps the request so that it reports the given principal as the
     * authenticated user, along with that principal's roles.
     * @param request the request to wrap
     * @param principal the principal to expose
     * @return the wrapped request
     */
    @SuppressWarnings("nls")
    private HttpServletRequest wrapRequest(ServletRequest request, final SimplePrincipal principal) {
        // The cast assumes an HTTP request; any other ServletRequest throws ClassCastException
        // here. Only the three methods below are overridden, and the rest delegate to the original
        // request.
        return new HttpServletRequestWrapper((HttpServletRequest) request) {
            public Principal getUserPrincipal() {
                return principal;
            }
            public String getRemoteUser() {
                return principal.getName();
            }
            public boolean isUserInRole(String role) {
                // This is an exact, case-sensitive match, so only the single role added in
                // doFilter returns true.
                return principal.getRoles().contains(role);
            }
        };
    }
    
    /**
     * @see javax.servlet.Filter#destroy()
     */
    @Override
    public void destroy() {
    }

    /**
     * Simple implementation of java.security.Principal.
     */
    private static class SimplePrincipal implements Principal {
        
        private String username;
        /**
         * A HashSet keeps roles unique; adding the same role twice leaves one entry.
         */
        private Set<String> roles = new HashSet<String>();
        
        /**
         * Constructor.
         * @param username
         */
        public SimplePrincipal(String username) {
            this.username = username;
        }

        /**
         * @see java.security.Principal#getName()
         */
        @Override
        public String getName() {
            return username;
        }

        /**
         * @param role
         */
        public void addRole(String role) {
            roles.add(role);
        }
        
        /**
         * @return the roles
         */
        public Set<String> getRoles() {
            // Returns the live set rather than a copy, so callers can change this principal's
            // roles.
            return roles;
        }
        
    }

}
