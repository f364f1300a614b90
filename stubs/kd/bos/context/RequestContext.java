/*
 * Stand-in for the platform: the context of a request; holds nothing here.
 */
package kd.bos.context;

public class RequestContext {
}
