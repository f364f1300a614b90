/*
 * Tests SInsuranceCommonService's form helpers on a view of an empty welfare-type object that
 * holds a basedata country control and a text number control, with the plugin bound to that view.
 * The seed adds a country row and two app links: app1 with a currency and app2 without one. The
 * show parameter's check-right app id and its custom params drive the defaults and the locks, so
 * tests set them before each call.
 */
package kd.sit.sitbs.business.socinsurance.service;

import static kd.sit.sitbs.business.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import kd.bos.base.AbstractBasePlugIn;
import kd.bos.dataentity.OperateOption;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.field.BasedataEdit;
import kd.bos.form.field.TextEdit;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommonFormHelpersTest {

    /**
     * The class only joins the base plugin with the F7 listener interface, so the helper can
     * register it as a listener.
     */
    static class Plugin extends AbstractBasePlugIn implements BeforeF7SelectListener {
    }

    private final SInsuranceCommonService service = SInsuranceCommonService.createInstance();
    private final Plugin plugin = new Plugin();
    private final FormShowParameter show = new FormShowParameter();
    private IFormView view;

    @BeforeEach
    void seed() {
        seedBase();
        row("bd_country", "id", COUNTRY, "name", "China");
        row("sitbs_sappcountryrel", "appid", "app1", "country", COUNTRY, "currency", CURRENCY);
        row("sitbs_sappcountryrel", "appid", "app2", "country", COUNTRY);
        view = new IFormView(show, HRBaseServiceHelper.create("sitbs_welfaretype").generateEmptyDynamicObject());
        view.addControl(new BasedataEdit("country"));
        view.addControl(new TextEdit("number"));
        plugin.setView(view);
    }

    @Test
    void f7ListenerGoesOnBasedataFieldsOnly() {
        // Only the basedata field country gets the plugin; the text field number and the unknown
        // key missing are passed over without error.
        service.multiSetBeforeF7SelectListener(plugin, "country", "number", "missing");
        assertEquals(Collections.singletonList(plugin), ((BasedataEdit) view.getControl("country")).getBeforeF7SelectListeners());
    }

    @Test
    void defaultsCountryAndCurrencyFromApp() {
        // app1 links both a country and a currency, so both fields are filled and locked, and the
        // model still reports no data change.
        show.setCheckRightAppId("app1");
        service.setDefaultCountryAndCurrency(plugin, Arrays.asList("country", "currency"));
        assertEquals(COUNTRY, view.getModel().getDataEntity().getLong("country.id"));
        assertEquals(CURRENCY, view.getModel().getDataEntity().getLong("currency.id"));
        assertFalse(view.getControl("country").isEnable());
        assertFalse(view.getControl("currency").isEnable());
        assertFalse(view.getModel().getDataChanged());
    }

    /** A field already holding the app's value stays editable; unsupported fields or no app set nothing. */
    @Test
    void defaultsOnlyChangedSupportedFieldsOfKnownApp() {
        // With no app id, nothing is set. After app1 is set, a list that also names city still
        // leaves country at 0.
        service.setDefaultCountryAndCurrency(plugin, Collections.singletonList("country"));
        show.setCheckRightAppId("app1");
        service.setDefaultCountryAndCurrency(plugin, Arrays.asList("country", "city"));
        assertEquals(0L, view.getModel().getDataEntity().getLong("country.id"));
        // The country already holds the app's value, so after the call its control stays enabled
        // and the model reports no data change.
        view.getModel().setValue("country", COUNTRY);
        service.setDefaultCountryAndCurrency(plugin, Collections.singletonList("country"));
        assertTrue(view.getControl("country").isEnable());
        assertFalse(view.getModel().getDataChanged());
    }

    @Test
    void locksNumberAndCountryOnHistoryPagesOnly() {
        // Without fromPage, number stays editable; once fromPage is fromHisAction, number and
        // country are both disabled.
        service.lockCommonFields(view);
        assertTrue(view.getControl("number").isEnable());
        show.setCustomParam("fromPage", "fromHisAction");
        service.lockCommonFields(view);
        assertFalse(view.getControl("number").isEnable());
        assertFalse(view.getControl("country").isEnable());
    }

    @Test
    void appCountryLookupsAndImportCheck() {
        assertEquals(COUNTRY, SInsuranceCommonService.getCountryIdByAppId("app1"));
        assertNull(SInsuranceCommonService.getCountryIdByAppId("other"));
        OperateOption option = OperateOption.create();
        // Without currbizappid the map is empty. With app2 it holds countryid as a string and
        // country.name, but no currencyid, because app2 has no currency.
        assertTrue(SInsuranceCommonService.getCountryInfoForAppIdByOption(option).isEmpty());
        option.setVariableValue("currbizappid", "app2");
        Map<String, String> info = SInsuranceCommonService.getCountryInfoForAppIdByOption(option);
        assertEquals(String.valueOf(COUNTRY), info.get("countryid"));
        assertEquals("China", info.get("country.name"));
        assertFalse(info.containsKey("currencyid"));
        // The import country 999 differs from the app's country, so the pattern is filled with the
        // country name twice, giving "China/China"; a matching id or an empty value gives null.
        assertEquals("China/China", SInsuranceCommonService.checkCountryWhenImport(info, "999", "{0}/{1}"));
        assertNull(SInsuranceCommonService.checkCountryWhenImport(info, String.valueOf(COUNTRY), "{0}/{1}"));
        assertNull(SInsuranceCommonService.checkCountryWhenImport(info, "", "{0}/{1}"));
    }
}
