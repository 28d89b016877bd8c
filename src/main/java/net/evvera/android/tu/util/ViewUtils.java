/*
 * Static helpers for Android views: toolbar setup, RecyclerView item decorations that draw
 * dividers or add spacing through item offsets, view measuring, status-bar tinting on API 19,
 * elevation, a rounded-corner bitmap and a touch-blocking notice view aligned to the top. The
 * nested DialogCreator builds the app's dialogs from one AlertDialog.Builder per instance and
 * keeps the last created dialog in mDialog, which its cancel handlers dismiss. The ask dialog
 * shows the wallet balance as a hint and sends a question with an optional bounty; whenever
 * sending fails it opens a separate payment dialog that requests a top-up and, on success, starts
 * a payment activity with the charge content from the response. The reply dialog either declines a
 * question or answers it and then opens a private chat through RongIM.
 */
package net.evvera.android.tu.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rockerhieu.emojicon.EmojiconEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.photo.pick.util.SystemBarTintManager;

import net.evvera.android.tu.R;
import net.evvera.android.tu.TUApplication;
import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.Bounty;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.service.WalletApi;
import net.evvera.android.tu.ui.adapter.PickPhotoOperationAdapter;
import net.evvera.android.tu.widget.FullyLinearLayoutManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewUtils {
    /**
     * 初始化ToolBar
     * ToolBar的标题与设置做写死处理
     */
    public static void initSimpleToolbar(AppCompatActivity activity, Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);

        // If the activity still has no support action bar after setSupportActionBar, this throws a
        // NullPointerException with a message instead of continuing; otherwise the home button is
        // enabled and drawn as an up arrow.
        ActionBar actionbar = activity.getSupportActionBar();
        if (actionbar == null) {
            throw new NullPointerException(" ToolBar 不能为空!");
        } else {
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * RecyclerView 添加分割线
     */
    public static void addBorderToRecyclerView(RecyclerView recyclerView) {
        // Only onDrawOver does any work here, so the divider is painted after the children and
        // sits on top of them; the item offsets stay empty, so no extra room is reserved and the
        // line overlaps the bottom edge of each item.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);

                // A new Paint is built on every frame, with its color resolved from the
                // application instance; with the default stroke width of 0 the line is drawn as a
                // hairline.
                Paint paint = new Paint();
                paint.setColor(ContextCompat.getColor(TUApplication.getInstance(), R.color.colorLightGrey));
                // Only attached children are visited, so lines appear under the rows currently on
                // screen, each running from the child's left edge to its right edge at its bottom.
                final int size = parent.getChildCount();
                for (int i = 0; i < size; i++) {
                    final View child = parent.getChildAt(i);
                    c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }


    /**
     * RecyclerView 添加水平间距
     * 最后一个item没有间距
     */
    public static void addHorizontalSpacing(RecyclerView recyclerView, final int itemCount) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                /*
                 * 思路：RecyclerView view 的实际宽度 - 每行要显示itemView的个数*itemView的实际宽度 再除以 每行itemView个数-1 就得到了 每个itemView的margin
                 */
                int parentViewWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                int childViewWidth = parent.getChildAt(0).getMeasuredWidth();
                // Needs at least one attached child and an itemCount of 2 or more, since the
                // divisor is itemCount - 1. Example: content width 1000, child width 200,
                // itemCount 4 gives (1000 - 800) / 3 = 66 pixels, with the remainder dropped by
                // integer division.
                int spacing = (parentViewWidth - itemCount * childViewWidth) / (itemCount - 1);
                int position = parent.getChildAdapterPosition(view);
                // Only left offsets are set, so the item at adapter position 0 starts flush with
                // the padding and the last item in a row ends with no gap after it.
                if (position != 0) {
                    outRect.left = spacing;
                }
            }
        });
    }

    /**
     * RecyclerView 添加水平间距
     * 第一个item和最后一个item都有间距
     */
    public static void addHorizontalSpacingPlus(RecyclerView recyclerView, final int itemCount) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private int mSpacing = 0;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The spacing is computed once and cached. While the first child is not laid out
                // yet and its width is still 0, nothing is cached, so it is computed again on the
                // next call. Needs at least one attached child.
                if (mSpacing == 0) {
                    int parentViewWidth = parent.getWidth();
                    int childViewWidth = parent.getChildAt(0).getWidth();
                    if (childViewWidth > 0) {
                        // Example: parent width 1000, child width 200, itemCount 4 gives (1000 -
                        // 800) / 5 = 40, so four items plus five gaps of 40 fill the width
                        // exactly.
                        mSpacing = (parentViewWidth - itemCount * childViewWidth) / (itemCount + 1);
                    }
                }

                // Every item gets the spacing on its right and only adapter position 0 also gets
                // it on its left, which makes the outer edges and the inner gaps equal.
                outRect.right = mSpacing;
                int i = parent.getChildAdapterPosition(view);
                if (i == 0) {
                    outRect.left = mSpacing;
                }
            }
        });
    }

    /**
     * RecyclerView 添加垂直间距
     * <p>
     * 第一个item和最后一个item都有间距
     * 需要强调的是这里垂直间距是指 每个itemView 的bottom的间距 不是指上下之间的间距
     */
    public static void addVerticalSpacingPlus(RecyclerView recyclerView, final int pixels) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets the gap below it, and only adapter position 0 also gets one above
                // it, so the list starts and ends with the same gap.
                outRect.bottom = pixels;
                int i = parent.getChildAdapterPosition(view);
                if (i == 0) {
                    outRect.top = pixels;
                }
            }
        });
    }

    /**
     * RecyclerView 添加垂直间距
     * <p>
     * 第一个item上方没有间距
     * 需要强调的是这里垂直间距是指 每个itemView 的bottom的间距 不是指上下之间的间距
     */
    public static void addVerticalSpacing(RecyclerView recyclerView, final int pixels) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only a bottom gap is set, so the first item touches the top and the last item is
                // followed by the gap.
                outRect.bottom = pixels;
            }
        });
    }

    /**
     * RecyclerView 针对GridLayout 添加间距
     *
     * @param recyclerView 要添加GridLayoutManager对象
     * @param itemCount    每行最多呈现Item个数
     * @param includeEdge  是否包含四边的间距
     */
    public static void addSpacingToGridLayout(RecyclerView recyclerView, final int itemCount, final boolean includeEdge) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // The column comes from the adapter position modulo itemCount, which holds only
                // when every item occupies one span.
                int column = position % itemCount;
                //获取每个item的间距
                int spacing = 6;

                int columnCount = itemCount;
                // The spacing is fixed at 6 pixels. With includeEdge and 3 columns, columns 0, 1
                // and 2 get left/right of 6/2, 4/4 and 2/6, so every inner gap is 2 + 4 = 6 and
                // both outer edges are 6 as well.
                if (includeEdge) {
                    outRect.left = spacing - column * spacing / columnCount;
                    outRect.right = (column + 1) * spacing / columnCount;
                    // Only the first row gets a top offset here; every row gets a bottom one, so
                    // all rows are separated by 6 and the grid has a 6-pixel border.
                    if (position < columnCount) {
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing;
                } else {
                    // Without the edge, 3 columns get left/right of 0/4, 2/2 and 4/0: inner gaps
                    // still add up to 6 while the outer edges stay at 0, and only rows after the
                    // first get a top gap.
                    outRect.left = column * spacing / columnCount;
                    outRect.right = spacing - (column + 1) * spacing / columnCount;
                    if (position >= columnCount) {
                        outRect.top = spacing;
                    }
                }
            }
        });
    }

    /**
     * 获取View View.MeasureSpec.UNSPECIFIED ，如果宽高为0则调用该方法
     * 咳咳这个有一条小坑0.0
     * <p>注意 :在RecyclerView中添加HeaderView或者FooterView时 ，HeaderView和FooterView增加了左右两边的空白
     * ，这是因为RecyclerView.setLayoutManager时设置GridLayoutManager ，spanCount所造成的。
     * 最好的解决办法就是动态获取当前的View的实际宽度，并返回即可，宽度方法都已准备好。</p>
     */
    public static int[] getViewWidthAndHeight(View view) {
        // UNSPECIFIED puts no limit on either size, so the view reports the size it wants rather
        // than one bounded by a parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring changes the view's stored measured width and height until its next layout
        // pass, and those are the values returned as {width, height}.
        view.measure(w, h);
        int[] wh = new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
        return wh;
    }

    /**
     * 设置沉浸颜色
     * <pre>注意:5.0+的系统直接从styles中找到android:windowTranslucentNavigation、android:windowTranslucentStatus设置(@null)</pre>
     *
     * @param color 沉浸颜色，colors 中的id
     */
    public static void setTranslucentStatusColor(Activity activity, @ColorRes int color) {
        // Only API 19 exactly takes this path; every other level returns without changing the
        // window.
        if (Build.VERSION.SDK_INT == 19) {
            setTranslucentStatus(activity, true);
            // create our manager instance after the content view is set
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            tintManager.setNavigationBarTintEnabled(true);
            // set status bar color
            tintManager.setStatusBarTintResource(color);
        }
    }


    /**
     * 设置沉浸式
     */
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // FLAG_TRANSLUCENT_STATUS lets the content draw under the status bar, which is what allows
        // the tint view to show through it.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets the single bit and AND with its complement clears it, leaving all other window
        // flags as they were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // setAttributes is what applies the changed flags to the window.
        win.setAttributes(winParams);
    }


    /**
     * 设置控件是否有阴影层
     * 兼容 5.0+
     *
     * @param elevationPX 阴影程度，值越大，阴影越大，像素单位：px
     */

    public static void isLolipopThanSetElevation(View view, float elevationPX){
        // View.setElevation exists only from API 21, so on older versions the call is skipped and
        // the view gets no shadow.
        if (Build.VERSION.SDK_INT >= 21) {//5.0+使用
            view.setElevation(elevationPX);
        }

    }

    /**
     * 绘制圆角头像
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        // ARGB_8888 gives the output an alpha channel, which is needed for the cut-off corners to
        // become transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Under SRC_IN only the alpha of this color matters, and it is fully opaque; the corner
        // radius is 12 pixels whatever the bitmap's size.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 12;

        paint.setAntiAlias(true);
        // Clearing the canvas to fully transparent ensures the pixels outside the rounded
        // rectangle have zero alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha, so the bitmap
        // shows inside the rounded rectangle and the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * 提示信息
     */
    public static void showNotifyLayout(ViewGroup parent, LayoutInflater inflater, String notifyContent) {
        // attachToRoot is false so the inflated view is not added yet; it is added below with its
        // own layout params.
        View notifyLayout = inflater.inflate(R.layout.include_notify_layout, parent, false);
        TextView textView = (TextView) notifyLayout.findViewById(R.id.tv_notify_content);

        textView.setText(notifyContent);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The align-to-top rule only takes effect when parent is a RelativeLayout. Each call adds
        // another notice view, and none is removed here.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(notifyLayout, layoutParams);

        // Returning true consumes every touch on the notice, so touches on it never reach the
        // views underneath.
        notifyLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 提示信息
     */
    public static void showNotifyLayout2(Context context,ViewGroup parent, String notifyContent) {
        // Same as showNotifyLayout, except that the inflater is taken from the given context.
        View notifyLayout = LayoutInflater.from(context).inflate(R.layout.include_notify_layout, parent, false);
        TextView textView = (TextView) notifyLayout.findViewById(R.id.tv_notify_content);

        textView.setText(notifyContent);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parent.addView(notifyLayout, layoutParams);

        notifyLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Every show method except showPaymentWay reuses the single mBuilder, so a title or negative
     * button set by one call is still on the builder for later dialogs from the same instance.
     */
    public static class DialogCreator {
        private Context context;
        private AlertDialog.Builder mBuilder;
        /**
         * Holds the dialog most recently created from mBuilder; showPaymentWay keeps its own local
         * dialog and leaves this unchanged.
         */
        private AlertDialog mDialog;

        public DialogCreator(Context context) {
            this.context = context;
            mBuilder = new AlertDialog.Builder(context);
        }

        /**
         * Dismisses whichever dialog was created last, and only if it is still showing, so a
         * second call does nothing.
         */
        private void hideDialog() {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        /**
         * 展示请选择操作对话框
         *
         * @param imgUri 图片地址
         */
        public void showPickOperationDialog(String imgUri) {
            // Setting the negative button here means the builder closes the dialog through
            // hideDialog when it is tapped.
            mBuilder.setTitle("选择操作");
            mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    hideDialog();
                }
            });

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_pick_photo_operation, null);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_photo_operate_recyclerview);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
            // The adapter receives the image address and supplies the operation rows shown in the
            // dialog.
            recyclerView.setAdapter(new PickPhotoOperationAdapter(context, imgUri));

            mBuilder.setView(view);
            mDialog = mBuilder.create();
            // Taps outside the dialog no longer close it, so it closes through its buttons or the
            // back key.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

        }

        /**
         * 展示选择操作菜单
         */
        public void showHistoryPostOperate() {
            // No negative button is set here, so cancelling goes through the layout's own cancel
            // view.
            mBuilder.setTitle("选择操作");
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_history_operate, null);
            TextView delete = (TextView) view.findViewById(R.id.btn_delete_post);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //TODO 删除帖子
                }
            });

            TextView cancel = (TextView) view.findViewById(R.id.btn_cancel_operate);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog();
                }
            });

            mBuilder.setView(view);
            mDialog = mBuilder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }

        /**
         * 【你就是规则】提问
         *
         * @param id       被问者的用户id
         * @param avatar   被问者的头像
         * @param userName 被问者的用户名字
         */
        public void showAskMeDialog(final long id, String avatar, String userName) {

            // No title is set on the builder in this method, so any title left by an earlier call
            // on this instance still applies.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_ask_me, null);

            final CircleImageView imgUserBeAsked = (CircleImageView) view.findViewById(R.id.img_user_be_asked);
            final TextView tvBeAskedUserName = (TextView) view.findViewById(R.id.tv_be_asked_user_name);
            final EmojiconEditText editAskMe = (EmojiconEditText) view.findViewById(R.id.edit_ask_me);
            final RelativeLayout btnAddBounty = (RelativeLayout) view.findViewById(R.id.btn_add_bounty);
            final EditText editBountyAmount = (EditText) view.findViewById(R.id.edit_bounty_amount);
            final TextView btnAskMeCancel = (TextView) view.findViewById(R.id.btn_ask_me_cancel);
            final TextView btnSendAsk = (TextView) view.findViewById(R.id.btn_send_ask);

            Glide.with(context).load(avatar).centerCrop().into(imgUserBeAsked);
            tvBeAskedUserName.setText(userName);

            editBountyAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The balance is fetched each time the amount field gains focus, and the hint
                    // is updated only when the request succeeds.
                    if (hasFocus) {
                        WalletApi walletApi = WalletApi.getInstance();
                        walletApi.getBalance(new WebAccessResponseWrapper<Long>() {
                            @Override
                            public void OnSuccess() {
                                editBountyAmount.setHintTextColor(ContextCompat.getColor(context, R.color.colorGrey));
                                // The balance is divided by 100 with integer division, so 12345 is
                                // shown as 123.
                                editBountyAmount.setHint("余额：" + String.valueOf(getData() / 100) + "元");
                            }

                            @Override
                            public void OnFailure() {
                                ToastUtils.showShort(context.getApplicationContext(), getMessage());
                            }
                        });
                    } else {
                        // When focus leaves the field, the accent-colored prompt hint comes back
                        // in place of the balance.
                        editBountyAmount.setHintTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                        editBountyAmount.setHint("添加赏金");
                    }
                }
            });

            btnAddBounty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is cleared and focused first so that typing goes straight into it
                    // once the soft keyboard is toggled.
                    editBountyAmount.setText("");
                    editBountyAmount.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) editBountyAmount.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });

            btnAskMeCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog();
                }
            });

            btnSendAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank field sends a bounty of 0; otherwise the typed value is multiplied
                    // by 100, so "5" is sent as 500.
                    int bountyAmount = 0;
                    if (!TextUtils.isEmpty(editBountyAmount.getText().toString().trim())) {
                        bountyAmount = Integer.valueOf(editBountyAmount.getText().toString().trim()) * 100;
                    }
                    BUUserApi buUserApi = BUUserApi.getInstance();
                    buUserApi.sendQuetion(id, editAskMe.getText().toString(), bountyAmount, new WebAccessResponseWrapper<Bounty>() {
                        @Override
                        public void OnSuccess() {
                            // On success the dialog stays open; the response data is only read.
                            getData();
                        }

                        @Override
                        public void OnFailure() {
                            // The toast appears only for code 500 with exactly that message, but
                            // the payment dialog opens after every failure, whatever the cause.
                            if (getCode() == 500 && TextUtils.equals(getMessage(), "余额不足")) {
                                ToastUtils.showShort(context, getMessage());
                            }
                            showPaymentWay();
                        }
                    });


                }
            });

            mBuilder.setView(view);
            mDialog = mBuilder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }

        /**
         * 选择支付方式
         */
        private void showPaymentWay() {
            // A separate builder keeps this dialog's title and view apart from mBuilder and
            // mDialog, so the ask dialog beneath stays referenced by mDialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("选择操作");
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_payment_way, null);
            final EditText amount = (EditText) view.findViewById(R.id.edit_input_amount);
            TextView zhifubao = (TextView) view.findViewById(R.id.btn_zhifubao);
            TextView weixin = (TextView) view.findViewById(R.id.btn_weixin);
            builder.setView(view);
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            final WalletApi walletApi = WalletApi.getInstance();
            zhifubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty field is rejected; the amount goes to topUp exactly as typed,
                    // with no scaling by 100 as is done for the bounty.
                    if (!"".equals(amount.getText().toString())) {
                        walletApi.topUp(Integer.valueOf(amount.getText().toString()), "alipay", new WebAccessResponseWrapper() {
                            @Override
                            public void OnSuccess() {
                                Intent intent = new Intent();
                                String packageName = context.getPackageName();
                                // The activity to start is located by a class name built from the
                                // app's own package name.
                                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                                intent.setComponent(componentName);
                                try {
                                    // The raw response body is parsed as JSON and its "Content"
                                    // string becomes the intent extra; the result comes back to
                                    // the activity under request code 100, so context must be an
                                    // Activity here.
                                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", new JSONObject(getRawRespContent()).getString("Content"));
                                    ((Activity) context).startActivityForResult(intent, 100);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void OnFailure() {
                                ToastUtils.showShort(getMessage());
                            }
                        });

                        // The payment dialog closes as soon as the top-up request is sent, before
                        // any response arrives.
                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort("数额不能为空");
                    }
                }
            });
            weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"".equals(amount.getText().toString())) {
                        // Same flow as the other payment button; only the channel string passed to
                        // topUp differs, and the same activity is started.
                        walletApi.topUp(Integer.valueOf(amount.getText().toString()), "wx", new WebAccessResponseWrapper() {
                            @Override
                            public void OnSuccess() {
                                Intent intent = new Intent();
                                String packageName = context.getPackageName();
                                ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                                intent.setComponent(componentName);
                                try {
                                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", new JSONObject(getRawRespContent()).getString("Content"));
                                    ((Activity) context).startActivityForResult(intent, 100);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void OnFailure() {
                                ToastUtils.showShort(getMessage());
                            }
                        });

                        dialog.dismiss();
                    } else {
                        ToastUtils.showShort("数额不能为空");
                    }
                }
            });
            dialog.show();
        }

        /**
         * 回复提问
         */
        public void showReplyQuestion(final long userId, final int questionId, final String avatar, final String userName) {
            final BUUserApi buUserApi = BUUserApi.getInstance();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_reply_question, null);

            final CircleImageView imgAskUserHead = (CircleImageView) view.findViewById(R.id.img_ask_userhead);
            final TextView tvAskUserName = (TextView) view.findViewById(R.id.tv_ask_username);
            final EmojiconEditText editReplyQuestionContent = (EmojiconEditText) view.findViewById(R.id.edit_reply_question_content);
            final TextView btnCancelReply = (TextView) view.findViewById(R.id.btn_cancel_reply_question);
            final TextView btnReplyQuestion = (TextView) view.findViewById(R.id.btn_reply_question);

            Glide.with(context).load(avatar).centerCrop().into(imgAskUserHead);
            tvAskUserName.setText(userName);

            btnCancelReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining sends status 2 with a fixed message, and the dialog closes only
                    // once the request succeeds.
                    buUserApi.readQuestion(questionId, "已拒绝该回答", 2, new WebAccessResponseWrapper() {
                        @Override
                        public void OnSuccess() {
                            ToastUtils.showShort(context, "已拒绝该回答");
                            hideDialog();
                        }

                        @Override
                        public void OnFailure() {
                            ToastUtils.showShort(context, getMessage());
                        }
                    });


                }
            });
            btnReplyQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = editReplyQuestionContent.getText().toString();
                    // Answers shorter than 10 characters are rejected with a toast before any
                    // request is made, so 9 characters are not enough.
                    if (content.length() < 10) {
                        ToastUtils.showShort(context, "回答不能太敷衍哦~");
                    } else {
                        buUserApi.readQuestion(questionId, editReplyQuestionContent.getText().toString(), 3, new WebAccessResponseWrapper() {
                            @Override
                            public void OnSuccess() {
                                // The dialog closes and the chat opens only when the success
                                // response also carries code 200.
                                if (getCode() == 200) {
                                    hideDialog();
                                    // RongIM opens a private chat with the user id given as a
                                    // string and an empty title.
                                    RongIM.getInstance().startPrivateChat(context, String.valueOf(userId), "");
                                }
                            }

                            @Override
                            public void OnFailure() {
                                ToastUtils.showShort(context, getMessage());
                            }
                        });
                    }

                }
            });
            mBuilder.setView(view);
            mDialog = mBuilder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

        }

        /**
         * 选择性别Dialog
         */
        public void showSexPickerDialog() {
            mBuilder.setTitle("选择性别");
            // A null listener still closes the dialog, since AlertDialog buttons dismiss it after
            // being tapped.
            mBuilder.setNegativeButton("取消", null);

            ListView listView = new ListView(context);
            List<String> datas = new ArrayList<>();
            // The list order fixes the positions: "男" is 0 and "女" is 1.
            datas.add("男");
            datas.add("女");
            listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, datas));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
            mBuilder.setView(listView);

            mDialog = mBuilder.create();
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
    }
}
