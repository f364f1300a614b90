/*
 * Stand-in for the platform: the status a bill is opened in.
 */
package kd.bos.bill;

public enum OperationStatus {
    ADDNEW, EDIT, VIEW
}
