/*
 * Lists the services a route can target; Route compares these constants by identity.
 */
package app.network.policy;

public enum ServiceId {

   PUSH_API,
   TOPICS_API,
   AUTH_API,
   UNIVERSAL_API,
   OMICRON_CONFIG;
}
