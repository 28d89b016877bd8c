/*
 * Gates entry to an activity flow. The host activity, which must be a PostActivity, shows this
 * dialog, and the user either accepts the rules and protocol or leaves. Joining needs the
 * agreement radio button checked; it then sets the host's isJoinAty flag and removes the dialog.
 * Refusing or pressing back dismisses the dialog and finishes the host activity. The two
 * underlined labels open the rule and protocol screens without closing the dialog.
 */
package net.evvera.android.tu.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.evvera.android.tu.R;
import net.evvera.android.tu.ui.activity.AtyProtocolActivity;
import net.evvera.android.tu.ui.activity.AtyRuleActivity;
import net.evvera.android.tu.ui.activity.PostActivity;
import net.evvera.android.tu.util.ToastUtils;

public class JoinTUAtyDialog extends DialogFragment {

    @Bind(R.id.radio_btn_agree_rule_protocol)
    RadioButton radioBtnAgreeRuleProtocol;

    @Bind(R.id.btn_aty_rule)
    TextView btnAtyRule;

    @Bind(R.id.btn_refuse)
    Button btnRefuse;

    @Bind(R.id.btn_join_aty)
    Button btnJoinAty;

    @Bind(R.id.btn_aty_protocol)
    TextView btnAtyProtocol;


    public static JoinTUAtyDialog newInstance(){
        return new JoinTUAtyDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog using the fragment's theme, whose back key also finishes the host
        // activity, so backing out never leaves the user in the activity without a decision.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                dismiss();
                getActivity().finish();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));//去除边框，否则边框处会有白色
        View view = inflater.inflate(R.layout.dialog_join_tu_aty, container, false);
        ButterKnife.bind(this, view);

        // The label text is wrapped in an UnderlineSpan covering its whole length, 4 characters
        // here, so it reads as a link.
        SpannableStringBuilder builder = new SpannableStringBuilder("活动规则");
        UnderlineSpan span = new UnderlineSpan();
        builder.setSpan(span, 0, "活动规则".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        btnAtyRule.setText(builder);

        // The protocol label gets the same treatment, with a span over its 2 characters.
        builder = new SpannableStringBuilder("协议");
        UnderlineSpan span1 = new UnderlineSpan();
        builder.setSpan(span1, 0, "协议".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        btnAtyProtocol.setText(builder);

        // Opens the rule screen on top of the host. The dialog stays in place, so the user comes
        // back to it.
        btnAtyRule.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AtyRuleActivity.class));
        });

        btnAtyProtocol.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AtyProtocolActivity.class));
        });

        btnRefuse.setOnClickListener(v -> {
            dismiss();
            getActivity().finish();
        });

        btnJoinAty.setOnClickListener(v -> {
            if(radioBtnAgreeRuleProtocol.isChecked()){
                ((PostActivity)getActivity()).isJoinAty = true;
                // The fragment is removed through a transaction on the activity's fragment
                // manager, and the host activity keeps running.
                getActivity().getSupportFragmentManager().beginTransaction().
                        remove(JoinTUAtyDialog.this).commit();
            } else {
                // If the box is unchecked, nothing changes except this toast.
                ToastUtils.showShort("请先阅读并同意我们的协议哦~");
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
