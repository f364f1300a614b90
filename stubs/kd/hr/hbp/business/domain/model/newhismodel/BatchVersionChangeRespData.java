/*
 * Stand-in for the platform: the data of a batch history-version change; holds nothing here.
 */
package kd.hr.hbp.business.domain.model.newhismodel;

public class BatchVersionChangeRespData {
}
