/*
 * Checks that the contact and introduction screens show the stub server's company data once it
 * arrives. It also checks that, without a network, the contact screen only shows a toast and opens
 * no dialog.
 */
package com.android.ctg.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.android.ctg.Host;
import com.android.ctg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contact and introduction screens, both filled from c=info. */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {

	@Before
	public void setUp() {
		Host.startServer();
	}

	@Test
	public void contactsShowTheCompanysDetails() throws Exception {
		final ContactsAct act = Robolectric.buildActivity(ContactsAct.class).setup().get();
		// The fields are filled asynchronously, so the wait ends once the contact name is
		// non-empty; the other fields are read after that.
		Host.waitUntil(() -> Host.text(act, R.id.contact_man).length() > 0);
		assertEquals("王经理", Host.text(act, R.id.contact_man));
		assertEquals("020-12345678", Host.text(act, R.id.contact_phone));
		assertEquals("示例市城东工业园88号", Host.text(act, R.id.contact_addres));
		assertEquals("10001", Host.text(act, R.id.contact_qq));
		assertEquals("示例实业", Host.text(act, R.id.contact_weibo));
		assertEquals("shili-shiye", Host.text(act, R.id.contact_weixin));
		assertEquals("联系我们", Host.text(act, R.id.title_text_tv));
	}

	@Test
	public void contactsWithoutNetworkAskForNothing() throws Exception {
		Host.networkOff();
		ContactsAct act = Robolectric.buildActivity(ContactsAct.class).setup().get();
		assertEquals("网络不可用，请检查网络设置", Host.toast());
		// With the network off, no request is made and the dialog field is never set.
		assertEquals(null, act.dialog);
	}

	@Test
	public void introductionShowsTheCompanysText() throws Exception {
		final EnterpriseIntroduceAct act = Robolectric.buildActivity(EnterpriseIntroduceAct.class).setup().get();
		// The texts are checked only after the parsed item has been stored.
		Host.waitUntil(() -> act.item != null);
		assertEquals("企业通", Host.text(act, R.id.enterprise_name));
		assertTrue(Host.text(act, R.id.enterprise_introduce).startsWith("示例实业有限公司成立于2005年"));
	}
}
