/*
 * A static screen. setContentView inflates the layout and binds its views with ButterKnife,
 * initViewAndData titles the toolbar, and initListener makes the close button finish the activity.
 */
package net.evvera.android.tu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.evvera.android.tu.R;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.util.ViewUtils;

/**
 * 协议. Shows the user protocol and the activity protocol (the content of dialog_tu_aty); its
 * button closes the screen.
 */
public class AtyProtocolActivity extends BaseActivity {

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.btn_close_aty_protocol) Button btnCloseAtyProtocol;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_aty_protocol);
		// Binding right after inflating gives the fields their views; it must happen before
		// initViewAndData and initListener use toolbar and the close button.
		ButterKnife.bind(this);
	}

	@Override
	protected void initViewAndData() {
		ViewUtils.initSimpleToolbar(this, toolbar, "协议");
	}

	@Override
	protected void initListener() {
		btnCloseAtyProtocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish closes only this screen and returns to whichever activity opened it.
				finish();
			}
		});
	}

}
