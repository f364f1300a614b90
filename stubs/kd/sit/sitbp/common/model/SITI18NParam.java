/*
 * Stand-in for the platform: a resource text; formats it with MessageFormat when given arguments.
 */
package kd.sit.sitbp.common.model;

import java.text.MessageFormat;

import kd.bos.dataentity.resource.ResManager;

public class SITI18NParam {

    private final String description;

    private final String resourceID;

    private final String projectKey;

    public SITI18NParam(String description, String resourceID, String projectKey) {
        this.description = description;
        this.resourceID = resourceID;
        this.projectKey = projectKey;
    }

    public String getDescription() {
        return description;
    }

    public String getResourceID() {
        return resourceID;
    }

    public String loadKDString(Object... params) {
        String text = ResManager.loadKDString(description, resourceID, projectKey);
        return params == null || params.length == 0 ? text : MessageFormat.format(text, params);
    }
}
