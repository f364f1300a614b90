/*
 * Tests CoandDimRefHelper's page openers, its current-version list, its per-payer standard lookup
 * and its selected-row lookup. The rows come from link, which saves sitbs_coanddimref records with
 * a payer, a current-version flag, a data status and any number of standard ids. The params map is
 * the shared input, and the openers copy it into custom params while setting their own pageType
 * over the seeded one.
 */
package kd.sit.sitbs.business.coandDimRef;

import static kd.sit.sitbs.business.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Collectors;
import kd.bos.base.BaseShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.DataStore;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CoandDimRefHelperTest {

    private final Map<String, Object> params = new HashMap<>();

    @BeforeEach
    void seed() {
        DataStore.clear();
        // pageType and fromPage start as "x" so the assertions prove the openers replace them,
        // while "k" shows that other entries pass through unchanged.
        params.put("pageType", "x");
        params.put("fromPage", "x");
        params.put("k", "v");
    }

    /**
     * Each std id becomes one row of the mulsinsurstd collection under fbasedataid, including 0L
     * when a test passes it.
     */
    private static DynamicObject link(long payer, boolean current, String dataStatus, long... stds) {
        DynamicObject dy = set(HRBaseServiceHelper.create("sitbs_coanddimref").generateEmptyDynamicObject(),
                "welfarepayer", payer, "iscurrentversion", current, "datastatus", dataStatus);
        for (long std : stds) {
            dy.getDynamicObjectCollection("mulsinsurstd").addNew().set("fbasedataid", std);
        }
        return HRBaseServiceHelper.create("sitbs_coanddimref").save(dy);
    }

    @Test
    void pageOpenersSetFormModeAndParams() {
        FormShowParameter add = CoandDimRefHelper.openAddNewPage(params);
        assertEquals("sitbs_coanddimref", add.getFormId());
        assertEquals(ShowType.Modal, add.getOpenStyle().getShowType());
        assertEquals("addNew", add.getCustomParam("pageType"));
        assertEquals("v", add.getCustomParam("k"));
        // The view opener's result is cast to BaseShowParameter so its status and primary key can
        // be read.
        BaseShowParameter view = (BaseShowParameter) CoandDimRefHelper.openViewPage(7L, params);
        assertEquals(OperationStatus.VIEW, view.getStatus());
        assertEquals(7L, view.getPkId());
        assertEquals("view", view.getCustomParam("pageType"));
        FormShowParameter modify = CoandDimRefHelper.openModifyPage(params);
        assertEquals(ShowType.Modal, modify.getOpenStyle().getShowType());
        assertEquals("confirmchangebutton", modify.getCustomParam("pageType"));
        assertEquals("fromHisAction", modify.getCustomParam("fromPage"));
        assertEquals("insertdata_his", modify.getCustomParam("option"));
        assertEquals("open_copy_his_data_page", modify.getCustomParam("his_action"));
        assertTrue(modify.isHasRight());
    }

    @Test
    void currentListShowsOnlyCurrentVersions() {
        ListShowParameter list = (ListShowParameter) CoandDimRefHelper.showCurrentList(params, "p1");
        assertEquals("sitbs_coanddimref", list.getBillFormId());
        assertEquals("bos_list", list.getFormId());
        assertEquals(ShowType.MainNewTabPage, list.getOpenStyle().getShowType());
        assertEquals("p1", list.getPageId());
        // The first list filter accepts a link that is the current version and rejects one that is
        // not.
        QFilter filter = list.getListFilterParameter().getQFilters().get(0);
        assertTrue(filter.test(link(500L, true, "1")));
        assertFalse(filter.test(link(500L, false, "1")));
        // Null params with an empty page id still yield a parameter, and its page id is null.
        assertNull(CoandDimRefHelper.showCurrentList(null, "").getPageId());
    }

    @Test
    void standardsPerPayerFromCurrentLinks() {
        row("sitbs_sinsurstd", "id", 80L, "name", "S80");
        row("sitbs_sinsurstd", "id", 81L, "name", "S81");
        // Payer 500 has a current link to 80, 0 and 81 plus a non-current link to 81. Payer 501
        // has only a non-current link, and 502 has a current link with no standards. The result
        // keys are 500 and 502 only: 500 yields just S80 then S81, and 502 maps to an empty list.
        link(500L, true, "1", 80L, 0L, 81L);
        link(500L, false, "1", 81L);
        link(501L, false, "1", 80L);
        link(502L, true, "1");
        Map<Long, List<DynamicObject>> stds = CoandDimRefHelper.querySinSurStd(Arrays.asList(500L, 501L, 502L));
        assertEquals(new HashSet<>(Arrays.asList(500L, 502L)), stds.keySet());
        assertEquals(Arrays.asList("S80", "S81"), stds.get(500L).stream().map(s -> s.getString("name")).collect(Collectors.toList()));
        assertTrue(stds.get(502L).isEmpty());
    }

    @Test
    void selectedRowFindsCurrentUndiscardedLink() {
        // Payer 500 has a non-current and a current link, and only the current one is returned.
        // Payer 501's only link is current but has data status -2, so the lookup gives null.
        link(500L, false, "1");
        DynamicObject current = link(500L, true, "1");
        link(501L, true, "-2");
        assertEquals(current.getPkValue(), CoandDimRefHelper.getCoandDimRef(new ListSelectedRow(500L)).getPkValue());
        assertNull(CoandDimRefHelper.getCoandDimRef(new ListSelectedRow(501L)));
    }
}
