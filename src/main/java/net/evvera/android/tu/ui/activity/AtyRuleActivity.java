/*
 * Shows the rule image from one of two sources. A URL passed in the extra is shown at once;
 * otherwise the promotions are fetched and the first one's rule file URL is loaded. Both paths end
 * in showRule, which loads the URL into imgAtyRule with Glide over a grey placeholder. A failed
 * fetch only shows the error text as a toast, and an empty promotions list leaves the image view
 * blank.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.impl.PromotionServiceImpl;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;

/**
 * 活动规则. Shows the rule image whose URL comes in the "ruleImgUrl" extra, or else the current
 * promotion's.
 */
public class AtyRuleActivity extends BaseActivity {

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.img_aty_rule) ImageView imgAtyRule;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_aty_rule);
		// Binding here gives toolbar and imgAtyRule their views before initViewAndData uses them.
		ButterKnife.bind(this);
	}

	@Override
	protected void initViewAndData() {
		ViewUtils.initSimpleToolbar(this, toolbar, "活动规则");

		String ruleImgUrl = getIntent().getStringExtra("ruleImgUrl");
		// TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so both fall
		// through to the promotion lookup.
		if (!TextUtils.isEmpty(ruleImgUrl)) {
			showRule(ruleImgUrl);
		} else {
			// Opened from the join dialog: the rule of the current promotion, the first one, as
			// the home tab shows it and a joining post takes it.
			PromotionServiceImpl.getInstance().getPromotions(this, new BmobDataWrapper.HasDataWrapper<List<Promotions>>() {
				@Override
				public void onSuccess(List<Promotions> data) {
					// The size check keeps data.get(0) from throwing when there are no promotions.
					if (data.size() > 0) {
						showRule(data.get(0).PromotionRule.getFileUrl(AtyRuleActivity.this));
					}
				}

				@Override
				public void onFailure(int i, String s) {
					ToastUtils.showShort(s);
				}
			});
		}
	}

	/**
	 * Called directly from initViewAndData, or from the fetch callback once the promotions arrive.
	 */
	private void showRule(String ruleImgUrl) {
		Glide.with(this)
				.load(ruleImgUrl)
				.placeholder(R.color.colorLightGrey)
				.into(imgAtyRule);
	}

	@Override
	protected void initListener() {

	}

}
