/*
 * Each getter looks up its public key constant as a JVM system property and falls back to a fixed
 * default when it is unset. Because nothing is cached, callers such as the tests can set or clear
 * a key at run time and the next call sees it.
 */
package org.elsalio.sramp.common;

/**
 * The S-RAMP configuration, read from system properties on every call.
 */
public class SrampConfig {

    public static final String MAVEN_READONLY_USERNAME = "sramp.maven.readonly.username";
    public static final String JCR_REPOSITORY_NAME = "sramp.jcr.repository.name";

    /**
     * @return the name of the user that read-only Maven access runs as
     */
    public static String getMavenReadOnlyUsername() {
        // Yields "mavenuser" while the property is unset; the tests expect that name as the
        // updating user after they clear the property.
        return System.getProperty(MAVEN_READONLY_USERNAME, "mavenuser");
    }

    /**
     * @return the name of the JCR repository that holds the artifacts
     */
    public static String getJCRRepositoryName() {
        return System.getProperty(JCR_REPOSITORY_NAME, "sramp");
    }

}
