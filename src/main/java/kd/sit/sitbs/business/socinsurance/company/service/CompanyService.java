/*
 * Answers two questions about sitbs_welfarepayer records: which entities reference a given record,
 * and which place of welfare each record in a set belongs to. Both methods turn a null result from
 * the framework into an empty collection, so callers get no null back.
 */
package kd.sit.sitbs.business.socinsurance.company.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.basedataref.BaseDataCheckRefrence;
import kd.bos.basedataref.BaseDataRefenceKey;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbp.common.util.SITStringUtils;

public class CompanyService {

	/**
	 * Collects the distinct entity keys of all references to pkId and drops references whose
	 * entity key is empty. A null from getAllRefs gives an empty set, and a pkId with no
	 * references also gives an empty set.
	 */
	public static Set<String> getReferencedBillFromIdsByCompanyId(Object pkId) {
		BasedataEntityType refMainType = (BasedataEntityType) EntityMetadataCache
				.getDataEntityType("sitbs_welfarepayer");
		BaseDataCheckRefrence checker = new BaseDataCheckRefrence();

		// 忽略以下实体对参保单位的引用
		checker.getIgnoreRefEntityIds().add("sitbs_contrvaluerule");
		checker.getIgnoreRefEntityIds().add("hcsi_calperson");
		checker.getIgnoreRefEntityIds().add("hcsi_dclperson");

		List<BaseDataRefenceKey> allRefsForCurrBaseData = checker.getAllRefs(refMainType, pkId);

		if (allRefsForCurrBaseData == null) {
			allRefsForCurrBaseData = Collections.emptyList();
		}
		Set<String> refBillFromIds = new HashSet<>(16);
		for (BaseDataRefenceKey refenceKey : allRefsForCurrBaseData) {
			if (SITStringUtils.isNotEmpty(refenceKey.getRefEntityKey())) {
				refBillFromIds.add(refenceKey.getRefEntityKey());
			}
		}
		return refBillFromIds;
	}

	/**
	 * Maps each requested welfare payer id to its placeofwelfare id. Ids not found are absent. If
	 * a row repeats an id, the merge function keeps the first value, which also avoids the
	 * IllegalStateException toMap throws on duplicate keys.
	 */
	public static Map<Long, Long> getCompanyAndRefArea(Collection<Long> companyIds) {
		List<DynamicObject> welfarePayerColl = HRBaseServiceHelper.create("sitbs_welfarepayer")
				.queryOriginalCollection("id,placeofwelfare.id", new QFilter("id", "in", companyIds).toArray());
		if (welfarePayerColl == null) {
			welfarePayerColl = new ArrayList<>(0);
		}
		return welfarePayerColl.stream()
				.collect(Collectors.toMap(welfarePayer -> welfarePayer.getLong("id"),
						welfarePayer -> welfarePayer.getLong("placeofwelfare.id"), (oldVal, newVal) -> oldVal));
	}
}
