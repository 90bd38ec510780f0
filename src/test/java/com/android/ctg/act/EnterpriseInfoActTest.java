package com.android.ctg.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.android.ctg.Host;
import com.android.ctg.R;
import com.android.ctg.act.picture.EnterprisePicAct;
import com.android.ctg.act.product.ProductListAct;
import com.android.ctg.act.zixun.ZiXunListAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseInfoActTest {

	@Before
	public void setUp() {
		Host.startServer();
	}

	@Test
	public void homeShowsNineEntriesThatOpenTheirScreens() throws Exception {
		EnterpriseInfoAct act = Robolectric.buildActivity(EnterpriseInfoAct.class).setup().get();
		assertEquals("企业通", ((TextView) act.findViewById(R.id.mainTitleTv)).getText().toString());

		GridView grid = (GridView) act.findViewById(R.id.enterpriseInfoGrid);
		String[] labels = { "企业资讯", "产品展示", "联系我们", "企业简介", "企业图片", "企业视频", "经销商", "分公司", "购物车" };
		Class<?>[] screens = { ZiXunListAct.class, ProductListAct.class, ContactsAct.class,
				EnterpriseIntroduceAct.class, EnterprisePicAct.class, EnterpriseVideoAct.class, DealerAct.class,
				EnterpriseBranchAct.class, CartAct.class };
		assertEquals(9, grid.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.enterprise_item_name);
			assertEquals(labels[i], name.getText().toString());
			grid.performItemClick(null, i, i);
			assertEquals(screens[i].getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
