/*
 * Stand-in for the platform: runs an operation in-process: save stores the objects, taking status from the
 * option's status variable when it is set; confirmchange stores them as audited.
 */
package kd.bos.service.operation;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.orm.DataStore;

public class OperationServiceImpl {

    public OperationResult localInvokeOperation(String operation, DynamicObject[] dataEntities, OperateOption option) {
        String status;
        if ("save".equals(operation)) {
            status = option.getVariableValue("status");
        } else if ("confirmchange".equals(operation)) {
            status = "C";
        } else {
            throw new IllegalArgumentException("no operation " + operation);
        }
        OperationResult result = new OperationResult();
        for (DynamicObject dataEntity : dataEntities) {
            if (status != null) {
                dataEntity.set("status", status);
            }
            DataStore.save(dataEntity.getDynamicObjectType().getName(), dataEntity);
            result.getSuccessPkIds().add(dataEntity.getPkValue());
        }
        return result;
    }
}
