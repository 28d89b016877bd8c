package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import net.evvera.android.tu.R;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.util.ViewUtils;

/**
 * 活动规则. Shows the rule image whose URL comes in the "ruleImgUrl" extra; without it the screen
 * stays empty under the toolbar.
 */
public class AtyRuleActivity extends BaseActivity {

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.img_aty_rule) ImageView imgAtyRule;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_aty_rule);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViewAndData() {
		ViewUtils.initSimpleToolbar(this, toolbar, "活动规则");

		String ruleImgUrl = getIntent().getStringExtra("ruleImgUrl");
		if (!TextUtils.isEmpty(ruleImgUrl)) {
			Glide.with(this)
					.load(ruleImgUrl)
					.placeholder(R.color.colorLightGrey)
					.into(imgAtyRule);
		}
	}

	@Override
	protected void initListener() {

	}

}
